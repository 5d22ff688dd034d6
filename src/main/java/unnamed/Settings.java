package unnamed;

public final class Settings
{
    //Depth past which the lead meets the condition and game type 3 slows down.
    static int zLimit = 150;
    
    //Indicator icons: 0 cell icons, 1 generic icons.
    static int mode = 0;
}
