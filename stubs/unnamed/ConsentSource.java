/*
 * Stand-in for an internal of the consent library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public enum ConsentSource {
    UNSET('0'), API('1'), MANIFEST('2'), TCF('3'), INITIALIZATION('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
