/*
 * Runs LicenseGenerator's main through MainDatabase.run in a temporary directory and checks its
 * trimmed console output against generateLicense and checkLicenseValidity, which are called on a
 * LicenseGenerator instance in this JVM. One test checks that the key is repeatable for a number,
 * is accepted as valid and differs for the next number; the other checks the error line for a
 * non-number and the usage line when no argument is given.
 */
package jisp.base.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * LicenseGenerator's main, run as the README says (java -cp ... LicenseGenerator N).
 */
class LicenseGeneratorTest
{
    @TempDir
    Path m_dir;

    private String runMain(String... args) throws Exception
    {
        // Trimming removes the line ending, so whole printed lines can be compared with equals.
        return new MainDatabase(m_dir, "").run(LicenseGenerator.class, args).trim();
    }

    @Test
    void keyIsTheSameForTheSameNumberAndDiffersForAnother() throws Exception
    {
        String first = runMain("25");
        assertTrue(first.matches("Generated License Value for 25 : \\S+"), first);
        assertEquals(first, runMain("25"));
        // The key is everything after the last space: "Generated License Value for 25 : K" gives
        // K, and the \S+ in the pattern above guarantees K holds no space.
        String key = first.substring(first.lastIndexOf(' ') + 1);
        LicenseGenerator generator = new LicenseGenerator();
        assertEquals(key, generator.generateLicense(25));
        assertTrue(generator.checkLicenseValidity(25, key));
        assertNotEquals(key, generator.generateLicense(26));
    }

    @Test
    void rejectsANonNumberAndPrintsUsageWithoutArgument() throws Exception
    {
        assertEquals("----- Not a valid number ------", runMain("abc"));
        assertEquals("Usage : LicenseGenerator IntValue", runMain());
    }
}
