package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

final class Phone
{
    private static boolean ready = false;
    
    //Sets up MicroEmulator's default device once, as its Headless start does, then loads the data as the start does.
    static void start() throws Exception
    {
        // Setup runs once per test run; later calls return at once.
        if(ready)
        {
            return;
        }
        
        // Reads the private emulator field of Headless to run its device setup directly.
        Field emulator = Headless.class.getDeclaredField("emulator");
        emulator.setAccessible(true);
        DeviceEntry device = new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false);
        ((Common)emulator.get(new Headless())).initParams(new ArrayList(), device, J2SEDevice.class);
        
        Resources.load();
        ready = true;
    }
}
