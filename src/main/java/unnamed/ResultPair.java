/*
 * Holds a ResultSource and a ResultListener together in two final fields.
 */
package unnamed;

public final class ResultPair {
    public final ResultSource first;
    public final ResultListener second;

    public ResultPair(ResultSource first, ResultListener second) {
        this.first = first;
        this.second = second;
    }
}
