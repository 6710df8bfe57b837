/*
 * Tests GuardService and ServiceGuard. Creating GuardService must request a start of the main
 * service only when the restart ability saved through ConfigManager is true. The intent it sends
 * names the action and the target package. findProcess is checked against the test's own JVM: it
 * must find a process whose /proc cmdline begins with this JVM's first argument, and it must
 * return -1 for a command that no process runs.
 */
package com.iss.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iss.vdoorservice.manager.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GuardServiceTest {

    @Test
    public void restartsTheKilledServiceOnlyWhenAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().saveRestartAbility(app, false);
        Robolectric.buildService(GuardService.class).create();
        // With restart disabled, creating the service starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        ConfigManager.getInstance().saveRestartAbility(app, true);
        Robolectric.buildService(GuardService.class).create();
        Intent restart = shadowOf(app).getNextStartedService();
        // The restart is sent as an action bound to a package, not to a component class.
        assertEquals("com.iss.vdoorservice.service.MainService", restart.getAction());
        assertEquals("com.ralmenix.smartcommunity", restart.getPackage());
    }

    @Test
    public void findsAProcessByItsCommandLine() throws Exception {
        // /proc/self/cmdline holds arguments separated by NUL bytes; the loop below keeps only the
        // first, the executable.
        byte[] own = Files.readAllBytes(Paths.get("/proc/self/cmdline"));
        int end = 0;
        while (own[end] != 0) end++;
        String command = new String(own, 0, end);
        int pid = ServiceGuard.getInstance().findProcess(command);
        assertTrue(pid > 0);
        // The pid found may belong to any process started with the same executable, so only the
        // prefix is compared.
        assertTrue(new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline"))).startsWith(command));
        // -1 marks that no process has that command.
        assertEquals(-1, ServiceGuard.getInstance().findProcess("/data/data/com.ralmenix.smartcommunity/guard"));
    }
}
