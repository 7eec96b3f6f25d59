/*
 * The insets rebuilder for API 34: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi34 extends InsetsBuilderImpl {
    public InsetsBuilderApi34(WindowInsetsWrapper insets) {
        super(insets);
    }
}
