package crypto;

/**
 * Encrypts session values (the AES key of a request) for the ride-code server with its public
 * key; the key and the cipher are DeviceKeyManager's.
 */
public class ServerKeyCipher {

    private static final ServerKeyCipher instance = new ServerKeyCipher();

    private ServerKeyCipher() {
    }

    public static ServerKeyCipher getInstance() {
        return instance;
    }

    /** Base64 without line breaks, or null when encrypting fails. */
    public String encryptByServerKey(String plainText) {
        return DeviceKeyManager.getInstance().encryptByServerKey(plainText);
    }
}
