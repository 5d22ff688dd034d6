package unnamed;

public final class Tables
{
    //Direction vectors scaled by 256, indexed like the facing: up, up-right, right, down-right, down, down-left, left, up-left.
    static int[] dirX = {0, 181, 256, 181, 0, -181, -256, -181};
    static int[] dirZ = {-256, -181, 0, 181, 256, 181, 0, -181};
    
    //Icons cut from the icon sheet.
    static Bitmap[] icons = new Bitmap[62];
    
    //Integer square root.
    static int sqrt(int n)
    {
        int root = 0;
        
        // Gives the floor of the root, one bit per step. sqrt(17) is 4, and a negative input gives
        // 0.
        for(int bit = 1 << 30; bit != 0; bit >>= 2)
        {
            if(n >= root + bit)
            {
                n -= root + bit;
                root = (root >> 1) + bit;
            }
            else
            {
                root >>= 1;
            }
        }
        
        return root;
    }
}
