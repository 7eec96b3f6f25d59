/*
 * The insets rebuilder for API 36: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi36 extends InsetsBuilderImpl {
    public InsetsBuilderApi36(WindowInsetsWrapper insets) {
        super(insets);
    }
}
