/*
 * Value object keyed only by sessionId. equals compares ids through CommonUtil.areEqual, and
 * hashCode uses the id's own hash, or 0 when the id is null, so equal ids give equal hashes.
 * toString starts with FirebaseSessionsData(sessionId= and hands the id and a closing parenthesis
 * to appendWithSuffix.
 */
package unnamed;

public final class SessionData {
    public final String sessionId;

    public SessionData(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionData)) {
            return false;
        }
        SessionData other = (SessionData)object;
        if (!CommonUtil.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String sessionId = this.sessionId;
        if (sessionId == null) {
            return 0;
        }
        return sessionId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FirebaseSessionsData(sessionId=");
        return TextUtil.appendWithSuffix(stringBuilder, this.sessionId, ')');
    }
}
