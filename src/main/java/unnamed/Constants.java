package unnamed;

import java.nio.charset.Charset;

public abstract class Constants {
    public static final Object LOCK;

    static {
        // Resolves the charsets eagerly; the results are not kept
        Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        LOCK = new Object();
    }
}
