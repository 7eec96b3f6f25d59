/*
 * An immutable request message holding the context info it is sent with (empty until set); a
 * RequestBuilder changes it only through copyOnWrite.
 */
package unnamed;

public final class RequestMessage extends MessageDefaults {

    private ContextInfo contextInfo = new ContextInfo();

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    @Override
    protected MessageDefaults copy() {
        RequestMessage copy = new RequestMessage();
        copy.contextInfo = contextInfo;
        return copy;
    }
}
