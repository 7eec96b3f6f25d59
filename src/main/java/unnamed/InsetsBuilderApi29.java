/*
 * The insets rebuilder for API 29: the platform WindowInsets.Builder of InsetsBuilderImpl serves
 * this level as it is.
 */
package unnamed;

public final class InsetsBuilderApi29 extends InsetsBuilderImpl {
    public InsetsBuilderApi29(WindowInsetsWrapper insets) {
        super(insets);
    }
}
