package rs.dhb.manager.goods.model;

/**
 * Answer of publishing goods to an affiliate or taking them back (code and message only).
 */
public class MUnionPublishResult {
    /**
     * Only code and message are mapped, so any other part of the answer is dropped.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
