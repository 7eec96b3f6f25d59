/*
 * The insets rebuilder for API 31: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi31 extends InsetsBuilderImpl {
    public InsetsBuilderApi31(WindowInsetsWrapper insets) {
        super(insets);
    }
}
