package jisp.base.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * LicenseGenerator's main, run as the README says (java -cp ... LicenseGenerator N).
 */
class LicenseGeneratorTest
{
    static String runMain(String... args) throws Exception
    {
        String[] command = new String[4 + args.length];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = LicenseGenerator.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        return out.trim();
    }

    @Test
    void keyIsTheSameForTheSameNumberAndDiffersForAnother() throws Exception
    {
        String first = runMain("25");
        assertTrue(first.matches("Generated License Value for 25 : \\S+"), first);
        assertEquals(first, runMain("25"));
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
