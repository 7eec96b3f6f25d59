/*
 * A function from one value to another: applied to a remote config response (TypedWrapper's
 * applyConfig), to an open database (runOnDatabase) or to a completed future's value
 * (FutureUtil.chain).
 */
package unnamed;

public interface ConfigFunction {
    Object applyConfig(Object input);
}
