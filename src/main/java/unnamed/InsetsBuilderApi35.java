/*
 * The insets rebuilder for API 35: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi35 extends InsetsBuilderImpl {
    public InsetsBuilderApi35(WindowInsetsWrapper insets) {
        super(insets);
    }
}
