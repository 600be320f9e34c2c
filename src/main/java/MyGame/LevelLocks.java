/*
 * Keeps 1/0 unlock flags for levelCount levels and, per level, modeCount modes, mirrored as one
 * SaveData record per flag. The load methods rebuild the arrays from the records, and the unlock
 * methods set a flag and save it at once. currentLevel holds the level unlockNextLevel last opened
 * or setCurrentLevel chose.
 */
package MyGame;

public final class LevelLocks
{

    public static int levelCount = 12;
    public static int currentLevel = 0;
    /**
     * Sized once, when the class loads; changing levelCount or modeCount later does not resize
     * these arrays.
     */
    public static int[] levelUnlocked = new int[levelCount];
    public static int modeCount = 3;
    public static int[][] modeUnlocked = new int[levelCount][modeCount];

    public static void unlockNextLevel(int index)
    {
        // For the last level, index 11, n is 12, so nothing is unlocked or changed.
        int n = index + 1;

        if (n < levelCount)
        {
            levelUnlocked[n] = 1;
            SaveData.saveRecord("level_lock" + n, "1");
            currentLevel = n;
        }
    }

    public static void setCurrentLevel(int level)
    {
        currentLevel = level;
    }

    public static void loadLevelLocks()
    {
        for (int i = 0; i < levelCount; i++)
        {
            String recordData = SaveData.loadRecord("level_lock" + i).trim();
            // Level 0 is always open, whatever its record holds.
            if (i == 0)
            {
                levelUnlocked[i] = 1;
            }
            else if (recordData.equals("1"))
            {
                try
                {
                    levelUnlocked[i] = 1;
                }
                catch (Exception ex)
                {
                }
            }
            else
            {
                levelUnlocked[i] = 0;
            }
        }
    }

    public static void unlockMode(int level, int mode)
    {
        modeUnlocked[level][mode] = 1;
        // The key is level then mode joined together: level 3, mode 2 gives "mode_lock32". Keys
        // stay distinct only while modeCount is at most 10.
        SaveData.saveRecord("mode_lock" + level + mode, "1");
    }

    public static void loadModeLocks()
    {
        for (int i = 0; i < levelCount; i++)
        {
            for (int j = 0; j < modeCount; j++)
            {
                // This is the same key unlockMode writes, so flags saved there are read back here.
                String recordData = SaveData.loadRecord("mode_lock" + i + j).trim();

                if (recordData.equals("1"))
                {
                    try
                    {
                        modeUnlocked[i][j] = 1;
                    }
                    catch (Exception ex)
                    {
                    }
                }
                else
                {
                    modeUnlocked[i][j] = 0;
                }
            }
        }
    }
}
