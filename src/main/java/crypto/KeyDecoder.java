package crypto;

/**
 * Stand-in: the mall pages hand the member-info key that the CMS sends (member_info_encrypt_key) through this
 * decoder before they AES-encrypt the member's details for the mall's web page. How that key is hidden from readers
 * stands nowhere in the project, and no decoder of hidden keys is written for it: this one decodes nothing and
 * answers null, so the encryption fails as for a bad key and the page opens without the member's details.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    /** Always null: no key is decoded here. */
    public static String decodeKey(String encodedKey) {
        return null;
    }
}
