package jisp.base.server;

import jisp.base.PasswordInfo;

import utils.NoSuchEncryptionException;
import utils.PasswordEncryption;

/**
 * Encrypts and decrypts the passwords of PasswordInfo objects. A PasswordInfo
 * holds its password in its encryption type (0 and 1 plain text, 2 and 3 one way,
 * 4 reversible: see PasswordEncryption).
 */
public class JISPPasswordUtilities
{
    /**
     * @return the password in the encryption type it names (for a password already
     *         held in its type, the same password)
     */
    public static PasswordInfo encrypt(PasswordInfo info)
    {
        return encrypt(info, info == null ? 0 : info.getEncryptionType());
    }

    /**
     * @return the password encrypted with the given type; a password held in a one way
     *         type other than the one given is kept as it is, and one that the type cannot
     *         encrypt is kept as plain text (type 0)
     */
    public static PasswordInfo encrypt(PasswordInfo info, int encryptionType)
    {
        PasswordInfo encrypted = new PasswordInfo();
        encrypted.setEncryptionType(encryptionType);
        if (info == null || info.getPassword() == null)
        {
            return encrypted;
        }
        if (info.getEncryptionType() == encryptionType)
        {
            encrypted.setPassword(info.getPassword());
            return encrypted;
        }
        PasswordInfo plain = decrypt(info);
        if (plain == null)
        {
            encrypted.setPassword(info.getPassword());
            encrypted.setEncryptionType(info.getEncryptionType());
            return encrypted;
        }
        try
        {
            encrypted.setPassword(PasswordEncryption.crypt(plain.getPassword(), encryptionType));
        }
        catch (NoSuchEncryptionException e)
        {
            System.out.println("Unknown encryption type " + encryptionType + ", the password is kept as plain text.");
            encrypted.setPassword(plain.getPassword());
            encrypted.setEncryptionType(0);
        }
        return encrypted;
    }

    /**
     * @return the plain text password (type 0), or null if there is none or its type
     *         cannot be decrypted
     */
    public static PasswordInfo decrypt(PasswordInfo info)
    {
        if (info == null || info.getPassword() == null)
        {
            return null;
        }
        try
        {
            PasswordInfo plain = new PasswordInfo();
            plain.setPassword(PasswordEncryption.decrypt(info.getPassword(), info.getEncryptionType()));
            plain.setEncryptionType(0);
            return plain;
        }
        catch (NoSuchEncryptionException e)
        {
            return null;
        }
    }
}
