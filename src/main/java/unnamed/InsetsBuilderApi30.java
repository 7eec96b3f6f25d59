/*
 * The insets rebuilder for API 30: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi30 extends InsetsBuilderImpl {
    public InsetsBuilderApi30(WindowInsetsWrapper insets) {
        super(insets);
    }
}
