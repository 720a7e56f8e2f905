package network;

/**
 * An enum whose constants carry the int code that the server sends for them.
 */
public interface CodedEnum {
    int getCode();
}
