/*
 * Holds one player's account, wallet, inventory, booster flags and sound settings, together with
 * the enemy-wave tables for twelve levels, mostly in static fields that any code can reach through
 * the class name. A lazily created instance owns the libGDX Preferences, the shop prices and the
 * weapon flags. initialize() must run before the toggles or saveUserPassword, because it is the
 * only place that opens the Preferences, and it also pushes the saved sound and vibration flags to
 * AssetHelper. Wallet, score and level changes are sent to the game server as GET requests through
 * Gdx.net, and two score queries write diem back from the reply. updateData applies server
 * configuration and, when USESERVERGAMEPLAY is "1", hands the gameplay JSON to parseGamePlayData,
 * which replaces the built-in level tables.
 */
package com.ot.beachwars.helper;

import base.AssetHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.scene.home.LoginLayer;

/**
 * Static fields are shared by every caller whether or not getInstance() has run, while the
 * instance fields (prices, weapon flags, preferences) exist only once getInstance() has created
 * the single object.
 */
public class UserData {

    /**
     * These four keys address entries in the "BeachWars" preferences store; renaming one makes an
     * earlier saved value unreachable, so initialize falls back to its default for that key.
     */
    private static final String PASSWORD = "password";
    private static final String SOUND_ENABLE = "sound_enable";
    private static final String USERNAME = "username";
    private static final String VIBRATE_ENABLE = "vibrate_enable";

    /**
     * gamecode is appended to every server URL without going through LoginLayer.encodeParam, so it
     * must stay URL-safe text.
     */
    public static String gamecode = "baovebiendaoworld";
    /**
     * channel_code is tested as a substring of the hidden-channel lists in updateData; for example
     * a list "0,5" contains "0", which sets both hide flags for the default channel.
     */
    public static String channel_code = "0";
    public static String version_code = "0";
    /**
     * username and password start null, are loaded in initialize and persisted by
     * saveUserPassword; username and tokenkey pass through LoginLayer.encodeParam whenever a URL
     * is built.
     */
    public static String username;
    public static String password;
    /**
     * tokenkey and iduser are never assigned inside this class, so each server call sends whatever
     * value tokenkey holds at the moment its URL is built.
     */
    public static String tokenkey;
    public static String iduser;
    public static String mobile;
    /**
     * xu is kept at zero or above by changeCoinByAmount and sent to the server by updateXu2Server;
     * diem grows through increaseScoreByAmount and is overwritten by the two score-query replies.
     */
    public static long xu;
    public static long diem;
    /**
     * mLive is read by getLives, changed only by increaseLive and decreaseLive, and sent as
     * nowlive with every inventory-carrying request.
     */
    public static int mLive;
    public static String SMSRATEINFO = "Nạp 30.000 xu với giá 15.000đ";
    public static String CARDRATEINFO = "Na\u0323p card X3 -VD: The10k - 30.000 Xu";
    /**
     * These defaults hold until updateData replaces them from the server's RATENAPXUSMS and
     * RATENAPXUCARD keys.
     */
    public static int RATENAPXUSMS = 1;
    public static int RATENAPXUCARD = 2;
    /**
     * LEVEL1 to LEVEL3 and DIEM1 to DIEM3 are only written in this class by updateData, which
     * reads them with asLong, so server values keep the long range.
     */
    public static long LEVEL1 = 10;
    public static long LEVEL2 = 11;
    public static long LEVEL3 = 12;
    public static long DIEM1 = 15000;
    public static long DIEM2 = 20000;
    public static long DIEM3 = 25000;
    /**
     * increaseBullet adds this amount per call, so with the default of 100 one call takes 30
     * remaining bullets to 130.
     */
    public static int defaultBulletTotal = 100;
    public static int defaultLiveTotal = 3;
    /**
     * DIEMPHAT keeps 100 until updateData copies the server's DIEMPHAT value over it.
     */
    public static int DIEMPHAT = 100;
    public static String urlfanapge = "";
    public static String idfanpage = "";
    public static String FANPAGEEVENT = "Like fanpage để nhận thông báo trả thưởng hàng ngày, sự kiện hot";
    /**
     * These flags stay strings; only the exact text "1" in USESERVERGAMEPLAY makes updateData
     * parse server gameplay, so "true" or " 1" leave the local tables in place.
     */
    public static String FORCELIKEFANPAGE = "1";
    public static String USESERVERGAMEPLAY = "0";
    public static String HIDECHARGECHANNEL = "";
    public static String HIDEKIEMXUCHANNEL = "";
    public static String POLICYGAME = "";
    public static String OFFERXU = "";
    /**
     * Both hide flags are recomputed on every updateData call from the channel lists, so they
     * reflect only the latest server reply.
     */
    public static boolean ishidecharge = false;
    public static boolean ishidekiemxu = false;
    public static boolean showpolicy = false;
    /**
     * levelgame starts at 1 and increaseLevel never lets it pass 12, matching the twelve level
     * tables below.
     */
    public static int levelgame = 1;
    /**
     * Both counters start at zero; the decrease methods stop at zero, while the increase methods
     * have no upper bound.
     */
    public static int mRemainBulletTotal = 0;
    public static int mRemainBombTotal = 0;
    /**
     * Each level block holds a description, three muctieu counts and six tables; parseGamePlayData
     * can replace a whole block when the server's namelevel matches that level.
     */
    public static String level1_desc =
            "Target 1: You must kill all enemy in 3 attacks and kill 1 battleship. Please get morchar to do better.";
    public static int level1_muctieu_aircraft = 0;
    public static int level1_muctieu_tank = 0;
    public static int level1_muctieu_boat = 1;
    /**
     * One entry per attack, giving the time offset from the level start; level 1 describes three
     * attacks, so its waves begin at 0, 20 and 35, and every built-in table starts with 0.
     */
    public static int[] arrLevel1DelayTimeTotal =
            new int[]{0, 20, 35};//lưu delay timeout lần thứ 2, thứ 3 so với thời điểm start level
    /**
     * Outer index is the attack and each row lists one value per boat in that attack; the boat
     * delay and boat running-type rows pair up by length, so attack 0 here sends two boats delayed
     * 0 and 5 with running types 2 and 0.
     */
    public static int[][] arrLevel1BoatDelaytimeTotal =
            new int[][]{{0, 5},
                    {0, 0, 5},
                    {0, 0, 0}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    /**
     * Running types in the built-in tables take only the values 0, 1 and 2.
     */
    public static int[][] arrLevel1BoatRunningTypeTotal =
            new int[][]{{2, 0},
                    {0, 2, 1},
                    {2, 1, 0}};
    /**
     * An empty row means that attack has no aircraft; the outer array still has one row per attack
     * so the tables can be indexed by attack number.
     */
    public static int[][] arrLevel1AirCraftDelaytimeTotal =
            new int[][]{{}, {}, {}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel1TankDelaytimeTotal =
            new int[][]{{}, {}, {}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    /**
     * Tank direction rows pair up with tank delay rows by length; built-in directions are only 0
     * or 1.
     */
    public static int[][] arrLevel1TankDirectionTotal =
            new int[][]{{}, {}, {}}; //lưu hướng di chuyển cho xe tăng trong 1 đợt tấn công

    public static String level2_desc =
            "Target 2: You must kill all enemy in 3 attacks and kill 2 battleships. Please get morchar to do better.";
    public static int level2_muctieu_aircraft = 0;
    public static int level2_muctieu_tank = 0;
    public static int level2_muctieu_boat = 2;
    /**
     * Level 2 has three attacks starting at 0, 20 and 40, and its middle attack has two boats
     * while the others have three.
     */
    public static int[] arrLevel2DelayTimeTotal = new int[]{0, 20, 40};
    public static int[][] arrLevel2BoatDelaytimeTotal =
            new int[][]{{0, 1, 2},
                    {0, 3},
                    {0, 3, 2}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel2BoatRunningTypeTotal =
            new int[][]{{0, 1, 2},
                    {2, 1},
                    {2, 0, 1}};
    /**
     * The row {3} places one aircraft in the second attack with a delay of 3, and {0} places one
     * at the start of the third attack.
     */
    public static int[][] arrLevel2AirCraftDelaytimeTotal =
            new int[][]{{}, {3}, {0}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel2TankDelaytimeTotal =
            new int[][]{{}, {}, {}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel2TankDirectionTotal =
            new int[][]{{}, {}, {}}; //lưu hướng di chuyển cho xe tăng trong 1 đợt tấn công


    public static String level3_desc =
            "Target 3: You must kill all enemy in 3 attacks and kill 2 battleships and 1 plane. Please get morchar to do better.";
    public static int level3_muctieu_aircraft = 1;
    public static int level3_muctieu_tank = 0;
    public static int level3_muctieu_boat = 2;
    /**
     * Level 3 spaces its attacks further apart, at 0, 30 and 45, and adds one aircraft to each
     * attack.
     */
    public static int[] arrLevel3DelayTimeTotal = new int[]{0, 30, 45};
    public static int[][] arrLevel3BoatDelaytimeTotal =
            new int[][]{{0, 5, 7},
                    {3, 4, 5},
                    {0, 0, 7}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel3BoatRunningTypeTotal =
            new int[][]{{0, 1, 0},
                    {2, 0, 1},
                    {1, 0, 2}};
    public static int[][] arrLevel3AirCraftDelaytimeTotal =
            new int[][]{{0}, {1}, {5}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel3TankDelaytimeTotal =
            new int[][]{{}, {}, {}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel3TankDirectionTotal =
            new int[][]{{}, {}, {}};

    public static String level4_desc =
            "Target 4: You must kill all enemy in 3 attacks and kill 4 battleships and 1 plane. Please get morchar to do better.";
    public static int level4_muctieu_aircraft = 1;
    public static int level4_muctieu_tank = 0;
    public static int level4_muctieu_boat = 4;
    public static int[] arrLevel4DelayTimeTotal = new int[]{0, 25, 45};
    /**
     * The third attack of level 4 sends five boats; its running-type row below has five entries to
     * match.
     */
    public static int[][] arrLevel4BoatDelaytimeTotal =
            new int[][]{{0, 1},
                    {3, 4, 5},
                    {0, 0, 5, 5, 5}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel4BoatRunningTypeTotal =
            new int[][]{{1, 0},
                    {0, 1, 2},
                    {1, 0, 2, 1, 0}};
    public static int[][] arrLevel4AirCraftDelaytimeTotal =
            new int[][]{{0}, {1, 3}, {}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    /**
     * Level 4 is the first built-in level with a tank: one tank in the first attack, delay 0,
     * direction 0.
     */
    public static int[][] arrLevel4TankDelaytimeTotal =
            new int[][]{{0}, {}, {}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel4TankDirectionTotal =
            new int[][]{{0}, {}, {}};

    public static String level5_desc =
            "Target 5: You must kill all enemy in 4 attacks and kill 4 battleships, 1 plane and 1 tank. Please get morchar to do better.";
    public static int level5_muctieu_aircraft = 1;
    public static int level5_muctieu_tank = 1;
    public static int level5_muctieu_boat = 4;
    /**
     * Level 5 has four attacks, so every one of its tables carries four rows, including empty rows
     * for attacks without that enemy type.
     */
    public static int[] arrLevel5DelayTimeTotal = new int[]{0, 25, 45, 75};
    public static int[][] arrLevel5BoatDelaytimeTotal =
            new int[][]{{0, 0, 10},
                    {5, 6, 7},
                    {0, 0, 0},
                    {0, 0, 0, 5}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel5BoatRunningTypeTotal =
            new int[][]{{0, 1, 2},
                    {2, 1, 0},
                    {1, 0, 2},
                    {1, 0, 1, 2}};
    public static int[][] arrLevel5AirCraftDelaytimeTotal =
            new int[][]{{0}, {1, 5}, {}, {5}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    /**
     * Tanks appear in attacks 0 and 2 with delays 10 and 0; the direction table below gives them
     * directions 0 and 1.
     */
    public static int[][] arrLevel5TankDelaytimeTotal =
            new int[][]{{10}, {}, {0}, {}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel5TankDirectionTotal =
            new int[][]{{0}, {}, {1}, {}};

    public static String level6_desc =
            "Target 6: You must kill all enemy in 3 attacks and kill 4 battleships, 2 planes and 1 tank. Please get morchar to do better.";
    public static int level6_muctieu_aircraft = 2;
    public static int level6_muctieu_tank = 1;
    public static int level6_muctieu_boat = 4;
    /**
     * Level 6 returns to three attacks, with its final attack carrying five boats.
     */
    public static int[] arrLevel6DelayTimeTotal = new int[]{0, 25, 45};
    public static int[][] arrLevel6BoatDelaytimeTotal =
            new int[][]{{0, 0, 10},
                    {0, 1, 5},
                    {0, 0, 0, 0, 0}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel6BoatRunningTypeTotal =
            new int[][]{{0, 1, 2},
                    {1, 0, 2},
                    {1, 2, 1, 0, 1}};
    public static int[][] arrLevel6AirCraftDelaytimeTotal =
            new int[][]{{0}, {1, 5}, {0}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel6TankDelaytimeTotal =
            new int[][]{{10}, {5}, {0}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel6TankDirectionTotal =
            new int[][]{{0}, {1}, {0}};

    public static String level7_desc =
            "Target 7: You must kill all enemy in 4 attacks and kill 5 battleships, 2 planes and 1 tank. Please get morchar to do better.";
    public static int level7_muctieu_aircraft = 2;
    public static int level7_muctieu_tank = 1;
    public static int level7_muctieu_boat = 5;
    /**
     * Level 7 starts its four attacks at 0, 25, 45 and 65 and places a tank in every attack.
     */
    public static int[] arrLevel7DelayTimeTotal = new int[]{0, 25, 45, 65};
    public static int[][] arrLevel7BoatDelaytimeTotal =
            new int[][]{{0, 0, 10, 10},
                    {5, 5, 5},
                    {0, 0, 0},
                    {0, 1, 10, 10}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel7BoatRunningTypeTotal =
            new int[][]{{0, 1, 2, 1},
                    {0, 1, 2},
                    {1, 2, 0},
                    {1, 2, 1, 0}};
    public static int[][] arrLevel7AirCraftDelaytimeTotal =
            new int[][]{{0, 10}, {5}, {0}, {1, 10}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel7TankDelaytimeTotal =
            new int[][]{{0}, {0}, {0}, {10}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel7TankDirectionTotal =
            new int[][]{{1}, {0}, {1}, {0}};

    public static String level8_desc =
            "Target 8: You must kill all enemy in 4 attacks and kill 5 battleships, 3 planes and 2 tanks. Please get morchar to do better.";
    public static int level8_muctieu_aircraft = 3;
    public static int level8_muctieu_tank = 2;
    public static int level8_muctieu_boat = 5;
    /**
     * Level 8 spaces its four attacks at 0, 30, 50 and 70; its second attack carries two tanks,
     * one moving in each direction.
     */
    public static int[] arrLevel8DelayTimeTotal = new int[]{0, 30, 50, 70};
    public static int[][] arrLevel8BoatDelaytimeTotal =
            new int[][]{{0, 0, 10, 10},
                    {0, 10, 10, 10},
                    {0, 0, 10, 10},
                    {0, 0, 0, 0}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel8BoatRunningTypeTotal =
            new int[][]{{0, 1, 2, 1},
                    {0, 1, 2, 1},
                    {2, 1, 0, 2},
                    {0, 1, 0, 2}};
    public static int[][] arrLevel8AirCraftDelaytimeTotal =
            new int[][]{{0}, {0, 10}, {0, 10}, {0, 0}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel8TankDelaytimeTotal =
            new int[][]{{10}, {0, 10}, {10}, {0}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel8TankDirectionTotal =
            new int[][]{{1}, {0, 1}, {0}, {1}};


    public static String level9_desc =
            "Target 9: You must kill all enemy in 4 attacks and kill 6 battleships, 3 planes and 3 tanks. Please get morchar to do better.";
    public static int level9_muctieu_aircraft = 3;
    public static int level9_muctieu_tank = 3;
    public static int level9_muctieu_boat = 6;
    /**
     * Levels 9 to 11 each describe four attacks, and their rows reach five boats or three aircraft
     * in a single attack.
     */
    public static int[] arrLevel9DelayTimeTotal = new int[]{0, 30, 50, 70};
    public static int[][] arrLevel9BoatDelaytimeTotal =
            new int[][]{{0, 0, 10, 10},
                    {0, 0, 10, 10},
                    {0, 0, 10, 10},
                    {0, 0, 5, 10, 10}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel9BoatRunningTypeTotal =
            new int[][]{{0, 1, 0, 2},
                    {2, 1, 2, 0},
                    {0, 1, 0, 2},
                    {1, 0, 0, 2, 1}};
    public static int[][] arrLevel9AirCraftDelaytimeTotal =
            new int[][]{{0, 10}, {0, 0}, {0, 0, 10}, {0, 5, 10}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel9TankDelaytimeTotal =
            new int[][]{{10, 10}, {0, 10}, {10}, {0, 10}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel9TankDirectionTotal =
            new int[][]{{0, 1}, {0, 1}, {0}, {1, 0}};

    public static String level10_desc =
            "Target 10: You must kill all enemy in 4 attacks and kill 7 battleships, 3 planes and 3 tanks. Please get morchar to do better.";
    public static int level10_muctieu_aircraft = 4;
    public static int level10_muctieu_tank = 3;
    public static int level10_muctieu_boat = 7;
    public static int[] arrLevel10DelayTimeTotal = new int[]{0, 30, 50, 70};
    public static int[][] arrLevel10BoatDelaytimeTotal =
            new int[][]{{0, 0, 10, 10},
                    {0, 0, 15, 15, 15},
                    {0, 0, 15, 15},
                    {0, 0, 15, 15, 15}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel10BoatRunningTypeTotal =
            new int[][]{{2, 1, 2, 0},
                    {2, 1, 0, 1, 2},
                    {2, 1, 2, 1},
                    {0, 1, 2, 1, 0}};
    public static int[][] arrLevel10AirCraftDelaytimeTotal =
            new int[][]{{0, 10}, {0, 0, 15}, {0, 0, 15}, {0, 15, 15}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel10TankDelaytimeTotal =
            new int[][]{{10, 10}, {0, 15}, {15}, {0, 15}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel10TankDirectionTotal =
            new int[][]{{0, 1}, {0, 1}, {0}, {1, 0}};

    public static String level11_desc =
            "Target 11: You must kill all enemy in 4 attacks and kill 7 battleships, 5 planes and 5 tanks. Please get morchar to do better.";
    public static int level11_muctieu_aircraft = 5;
    public static int level11_muctieu_tank = 5;
    public static int level11_muctieu_boat = 7;
    public static int[] arrLevel11DelayTimeTotal = new int[]{0, 20, 50, 70};
    public static int[][] arrLevel11BoatDelaytimeTotal =
            new int[][]{{0, 0, 10, 10},
                    {0, 0, 15, 15, 15},
                    {0, 0, 0, 15, 15},
                    {0, 15, 15, 15, 15}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel11BoatRunningTypeTotal =
            new int[][]{{1, 0, 2, 1},
                    {0, 1, 2, 1, 0},
                    {2, 1, 2, 1, 0},
                    {0, 2, 1, 2, 1}};
    public static int[][] arrLevel11AirCraftDelaytimeTotal =
            new int[][]{{0, 10}, {0, 15, 15}, {0, 0, 15}, {0, 0}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel11TankDelaytimeTotal =
            new int[][]{{0, 15}, {0, 15}, {15, 15}, {0, 0}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel11TankDirectionTotal =
            new int[][]{{0, 1}, {1, 0}, {0, 1}, {0, 1}};


    public static String level12_desc =
            "Target 12: You must kill all enemy in 4 attacks and kill 10 battleships, 7 planes and 6 tanks. Please get morchar to do better.";
    public static int level12_muctieu_aircraft = 7;
    public static int level12_muctieu_tank = 6;
    public static int level12_muctieu_boat = 10;
    /**
     * Level 12 is the last table that increaseLevel can reach, and each of its four attacks has
     * five boats.
     */
    public static int[] arrLevel12DelayTimeTotal = new int[]{0, 30, 45, 65};
    public static int[][] arrLevel12BoatDelaytimeTotal =
            new int[][]{{0, 0, 15, 15, 15},
                    {0, 0, 15, 15, 15},
                    {0, 0, 0, 15, 15},
                    {0, 15, 15, 15, 15}};//lưu thời gian trì hoãn cho thuyền trong 1 đợt tấn công
    public static int[][] arrLevel12BoatRunningTypeTotal =
            new int[][]{{2, 1, 2, 0, 1},
                    {0, 2, 1, 2, 0},
                    {0, 2, 1, 0, 1},
                    {0, 2, 1, 2, 1}};
    public static int[][] arrLevel12AirCraftDelaytimeTotal =
            new int[][]{{0, 15}, {0, 15, 15}, {0, 0, 15}, {0, 0, 15}};//lưu thời gian trì hoãn cho máy bay trong 1 đợt tấn công
    public static int[][] arrLevel12TankDelaytimeTotal =
            new int[][]{{0, 15}, {0, 15}, {15, 15}, {0, 15}}; //lưu thời gian trì hoãn cho xe tăng trong 1 đợt tấn công
    public static int[][] arrLevel12TankDirectionTotal =
            new int[][]{{0, 1}, {1, 0}, {0, 1}, {1, 0}};

    /**
     * Package-visible but assigned only by getInstance, which creates it on first use.
     */
    static UserData mInstance;
    /**
     * Null until initialize runs; the sound and vibration toggles and saveUserPassword dereference
     * it, so calling them earlier throws NullPointerException.
     */
    private Preferences mPreferences;

    /**
     * One flag drives both sound effects and music in AssetHelper; there is no separate music
     * setting.
     */
    private boolean mSoundEnable;
    private boolean mVibrateEnable;

    /**
     * The link ends with the codeactive parameter left empty, so a code must be appended to the
     * end of this string before it is used.
     */
    public String codeVerifyLink =
            "http://game-server.example:8586/mGAIW_Web/mbn/checknap15k?deviceid=111&channel=0&sign=YOUR_SIGN&codeactive=";

    /**
     * Shop prices and buyCoinAllow keep these defaults until updateData overwrites them from the
     * PRICE* and ALLOWMUAXU keys.
     */
    public int defaultCoinTotal = 0;
    public int cannonPrice = 2200;
    public int x2Price = 3000;
    public int livePrice = 1500;
    public int bulletPrice = 120;
    public int bombPrice = 500;
    public boolean buyCoinAllow = true;

    public boolean HAND_OF_GOD = false;

    /**
     * mUsingGun and mUsingBomb select the weapon: gun when mUsingGun is true, cannon when both are
     * false; mUsingX2 makes increaseScoreByAmount double its amount.
     */
    private boolean mUsingBomb = false;
    private boolean mUsingGun = true;
    private boolean mUsingX2 = false;
    private boolean mHaveCannon = false;

    /**
     * The constructor does nothing, so a fresh instance has null preferences and default prices
     * until initialize and updateData run.
     */
    private UserData() {

    }

    /**
     * The first call creates the instance and later calls return the same object; the check and
     * assignment run without locking.
     */
    public static UserData getInstance() {

        if (mInstance == null)
            mInstance = new UserData();

        return mInstance;
    }

    /**
     * Loads the saved toggles and credentials and passes the toggles to AssetHelper; both toggles
     * default to true and the credentials to null when nothing has been stored yet.
     */
    public void initialize() {
        mPreferences = Gdx.app.getPreferences("BeachWars");

        mSoundEnable = mPreferences.getBoolean(SOUND_ENABLE, true);
        mVibrateEnable = mPreferences.getBoolean(VIBRATE_ENABLE, true);

        username = mPreferences.getString(USERNAME, null);
        password = mPreferences.getString(PASSWORD, null);
        // Music and sound are both set from mSoundEnable, matching what changeSoundEnable does on
        // each toggle.
        AssetHelper.getInstance().setMusicEnable(mSoundEnable);
        AssetHelper.getInstance().setSoundEnable(mSoundEnable);
        AssetHelper.getInstance().setVibrate(mVibrateEnable);
        // validateInitData always returns true and its result is discarded here.
        validateInitData();
    }

    public int getLevelAvailable() {
        return levelgame;
    }

    /**
     * Raises the level by one with a ceiling of 12, so at 12 the level stays at 12; the score and
     * then the level are still sent to the server on every call.
     */
    public void increaseLevel() {
        levelgame++;
        if (levelgame > 12) levelgame = 12;
        // saveDiem2Server runs first with the reason "congdiemnextlevel", then saveLevel2Server
        // sends the already capped levelgame; both requests are asynchronous.
        saveDiem2Server("congdiemnextlevel");
        saveLevel2Server();

    }

    public int getLives() {
        return mLive;
    }

    /**
     * Adds a signed amount and floors the result at zero: with xu at 50, an amount of -80 gives
     * -30, which is not above -1, so xu becomes 0.
     */
    public void changeCoinByAmount(long amount) {
        long curCoin = xu;
        curCoin += amount;
        if (curCoin > -1) {
            xu = curCoin;
        } else {
            xu = 0;
        }

        //save xu to server
        new Thread() {
            public void run() {
                updateXu2Server();
            }
        }.start();

    }

    public long getCoins() {
        return xu;
    }

    public long getScore() {
        return diem;
    }

    /**
     * Returns the amount actually added: with amount 100 and mUsingX2 set, finalAmount becomes 200
     * and diem grows by 200; without X2 it grows by 100.
     */
    public int increaseScoreByAmount(int amount) {
        int finalAmount = amount;
        if (mUsingX2) {
            finalAmount = finalAmount + amount;
        }
        diem = diem + finalAmount;
        return finalAmount;
    }

    /**
     * No upper bound on lives; each call also prints the new total to standard output.
     */
    public void increaseLive() {
        mLive++;
        System.out.println("zzzmanghientaij: " + mLive);
    }

    /**
     * Stops at zero, so a counter at zero stays at zero; decreaseBomb and decreaseBullet follow
     * the same rule.
     */
    public void decreaseLive() {
        if (mLive != 0) {
            mLive--;
        }
    }

    public void increaseBomb() {
        mRemainBombTotal++;
    }

    public void decreaseBomb() {
        if (mRemainBombTotal != 0) {
            mRemainBombTotal--;
        }
    }

    /**
     * Adds a full pack of defaultBulletTotal bullets rather than a single bullet.
     */
    public void increaseBullet() {
        mRemainBulletTotal += defaultBulletTotal;
    }

    public void decreaseBullet() {
        if (mRemainBulletTotal != 0) {
            mRemainBulletTotal--;
        }

    }

    public int getRemainBulletTotal() {
        return mRemainBulletTotal;
    }

    public int getRemainBombTotal() {
        return mRemainBombTotal;
    }

    public boolean isUsingGun() {
        return mUsingGun;
    }

    /**
     * Clears the bomb flag as well, so choosing the gun always leaves bomb mode.
     */
    public void changeUsingGun() {
        mUsingBomb = false;
        mUsingGun = true;
    }

    /**
     * The cannon has no flag of its own; it is selected when both mUsingGun and mUsingBomb are
     * false.
     */
    public void changeUsingCannon() {
        mUsingBomb = false;
        mUsingGun = false;
    }

    /**
     * Only sets the bomb flag and leaves mUsingGun as it was, so after a later changeUsingGun or
     * changeUsingCannon the chosen weapon decides what is active.
     */
    public void changeUsingBomb() {
        mUsingBomb = true;
    }

    public boolean isUsingBomb() {
        return mUsingBomb;
    }

    public boolean isUsingX2() {
        return mUsingX2;
    }

    public void setUsingX2(boolean using) {
        mUsingX2 = using;
    }

    public boolean haveCannon() {
        return mHaveCannon;
    }

    public void setHaveCannon(boolean have) {
        mHaveCannon = have;
    }

    /**
     * Restores the same values as the field initializers: gun selected, no bomb, no cannon, no
     * score doubling.
     */
    public void resetBooster() {
        mUsingX2 = false;
        mHaveCannon = false;
        mUsingGun = true;
        mUsingBomb = false;
    }

    public boolean isSoundEnable() {
        return mSoundEnable;
    }

    public boolean isVibrateEnable() {
        return mVibrateEnable;
    }

    /**
     * Flips the flag, applies it to both sound and music, then writes and flushes it so it
     * survives a restart; returns the new value.
     */
    public boolean changeSoundEnable() {
        mSoundEnable = !mSoundEnable;
        AssetHelper.getInstance().setSoundEnable(mSoundEnable);
        AssetHelper.getInstance().setMusicEnable(mSoundEnable);

        mPreferences.putBoolean(SOUND_ENABLE, mSoundEnable);
        mPreferences.flush();

        return mSoundEnable;
    }

    /**
     * Same pattern as changeSoundEnable, but only the vibration setting in AssetHelper and its own
     * preference key are touched.
     */
    public boolean changeVibrateEnable() {
        mVibrateEnable = !mVibrateEnable;
        AssetHelper.getInstance().setVibrate(mVibrateEnable);

        mPreferences.putBoolean(VIBRATE_ENABLE, mVibrateEnable);
        mPreferences.flush();

        return mVibrateEnable;
    }

    /**
     * Every key read here must be present in rs; JsonValue.get returns null for a missing key and
     * the following asInt, asLong, asBoolean or asString call would throw, leaving the fields
     * after that point unchanged.
     */
    public void updateData(JsonValue rs, JsonValue jgameplay) {
        //Cập nhật dữ liệu về giá xu, giá vũ khí
        bombPrice = rs.get("PRICEBOOM").asInt();//giá quả bom
        bulletPrice = rs.get("PRICEDAN").asInt();//  giá đạn cho súng

        livePrice = rs.get("PRICEMANG").asInt();//giá mạng
        x2Price = rs.get("PRICEDUPLE").asInt();//giá x2 điểm
        cannonPrice = rs.get("PRICESUNG").asInt();//giá sung bazoka

        // DIEMPHAT is replaced along with the prices, before any EconomyData value is touched.
        DIEMPHAT = rs.get("DIEMPHAT").asInt();

        // Writes straight into EconomyData's static fields, so every later reader sees the server
        // values from this point on.
        EconomyData.SOLDIER_SCORE = rs.get("SOLDIER_SCORE").asInt();
        EconomyData.BOAT_SCORE = rs.get("BOAT_SCORE").asInt();
        EconomyData.AIRCRAFT_SCORE = rs.get("AIRCRAFT_SCORE").asInt();
        EconomyData.TANK_SCORE = rs.get("TANK_SCORE").asInt();

        EconomyData.GRENADE_SCORE = rs.get("GRENADE_SCORE").asInt();
        EconomyData.BOMB_SCORE = rs.get("BOMB_SCORE").asInt();

        EconomyData.GUN_AMOUNT_PER_TURN = rs.get("GUN_AMOUNT_PER_TURN").asInt();
        EconomyData.BOMB_DAMAGE_RADIUS = rs.get("BOMB_DAMAGE_RADIUS").asInt();
        EconomyData.BOMB_DAMAGE = rs.get("BOMB_DAMAGE").asInt();
        EconomyData.CANNON_DAMAGE = rs.get("CANNON_DAMAGE").asInt();
        EconomyData.GUN_DAMAGE = rs.get("GUN_DAMAGE").asInt();

        // The server's ALLOWMUAXU value becomes buyCoinAllow through asBoolean.
        buyCoinAllow = rs.get("ALLOWMUAXU").asBoolean();
        SMSRATEINFO = rs.get("SMSRATEINFO").asString();
        CARDRATEINFO = rs.get("CARDRATEINFO").asString();

        RATENAPXUSMS = rs.get("RATENAPXUSMS").asInt();
        RATENAPXUCARD = rs.get("RATENAPXUCARD").asInt();

        LEVEL1 = rs.get("LEVEL1").asLong();
        LEVEL2 = rs.get("LEVEL2").asLong();
        LEVEL3 = rs.get("LEVEL3").asLong();

        DIEM1 = rs.get("DIEM1").asLong();
        DIEM2 = rs.get("DIEM2").asLong();
        DIEM3 = rs.get("DIEM3").asLong();

        HIDECHARGECHANNEL = rs.get("HIDECHARGECHANNEL").asString();
        // The test is a substring match, so a channel_code of "1" also matches a list holding
        // "10"; a null list (JSON null) clears the flag.
        if (HIDECHARGECHANNEL != null && HIDECHARGECHANNEL.contains(UserData.channel_code)) {
            ishidecharge = true;
        } else {
            ishidecharge = false;
        }
        HIDEKIEMXUCHANNEL = rs.get("HIDEKIEMXUCHANNEL").asString();
        if (HIDEKIEMXUCHANNEL != null && HIDEKIEMXUCHANNEL.contains(UserData.channel_code)) {
            ishidekiemxu = true;
        } else {
            ishidekiemxu = false;
        }

        // These text settings replace their defaults unchanged, with no null handling.
        POLICYGAME = rs.get("POLICYGAME").asString();
        OFFERXU = rs.get("OFFERXU").asString();

        urlfanapge = rs.get("urlfanapge").asString();
        idfanpage = rs.get("idfanpage").asString();
        FANPAGEEVENT = rs.get("FANPAGEEVENT").asString();
        FORCELIKEFANPAGE = rs.get("FORCELIKEFANPAGE").asString();
        USESERVERGAMEPLAY = rs.get("USESERVERGAMEPLAY").asString();//1: dùng thông số gameplay từ server, 0: dùng gameplay local

        // Only the exact string "1" triggers parsing; any other value keeps the built-in level
        // tables and only logs.
        if ("1".equals(UserData.USESERVERGAMEPLAY)) {
            System.out.println("tttt su dung server gameplay");
            System.out.println("tttt now parse server gameplay");
            // When the flag is "1", jgameplay must not be null, because parseGamePlayData calls
            // get on it straight away.
            parseGamePlayData(jgameplay);
        } else {
            System.out.println("tttt su dung local gameplay");
        }
    }

    /**
     * Replaces level tables from the "gameplaydata" array of the given object; when that array is
     * missing, empty or not an array, nothing changes and the built-in tables stay in force.
     */
    public void parseGamePlayData(JsonValue gameplayData) {
        JsonValue arrGameplayData = gameplayData.get("gameplaydata");
        System.out.println("size of gameplay: " + (arrGameplayData == null ? 0 : arrGameplayData.size));
        if (arrGameplayData != null && arrGameplayData.isArray() && arrGameplayData.size > 0) {
            // The per-level locals are declared once but given freshly allocated arrays on each
            // pass, so two levels never share an array object.
            String namelevel = "";
            String desc = "";
            int muctieu_aircraft = 0;
            int muctieu_tank = 0;
            int muctieu_boat = 0;
            JsonValue jarrDelayTimeTotal = null;
            int[] arrDelayTimeTotal = null;

            int[][] arrLevelTankDirectionTotal = null;
            int[][] arrLevelTankDelaytimeTotal = null;
            int[][] arrLevelAirCraftDelaytimeTotal = null;
            int[][] arrLevelBoatRunningTypeTotal = null;
            int[][] arrLevelBoatDelaytimeTotal = null;


            // Each element describes one level and must carry namelevel, desc and the three
            // muctieu counts, since these are read without null checks.
            for (JsonValue itemlevel : arrGameplayData) {
                System.out.println("======================================");
                namelevel = itemlevel.get("namelevel").asString();
                desc = itemlevel.get("desc").asString();
                muctieu_aircraft = itemlevel.get("muctieu_aircraft").asInt();
                muctieu_tank = itemlevel.get("muctieu_tank").asInt();
                muctieu_boat = itemlevel.get("muctieu_boat").asInt();

                // each array element is an object whose value sits under its own index as key
                jarrDelayTimeTotal = itemlevel.get("arrDelayTimeTotal");
                // Each array element is a one-entry object keyed by its own index, so
                // [{"0":0},{"1":20},{"2":35}] decodes to {0, 20, 35}.
                if (jarrDelayTimeTotal != null && jarrDelayTimeTotal.isArray() && jarrDelayTimeTotal.size > 0) {
                    arrDelayTimeTotal = new int[jarrDelayTimeTotal.size];
                    JsonValue item = null;
                    for (int i = 0; i < jarrDelayTimeTotal.size; i++) {
                        item = jarrDelayTimeTotal.get(i);
                        // The lookup key is the element's own index as a string; an element keyed
                        // differently makes get return null and asInt throw.
                        arrDelayTimeTotal[i] = item.get(i + "").asInt();
                    }
                } else {
                    // A missing or empty delay list becomes a zero-length array rather than null.
                    arrDelayTimeTotal = new int[0];
                }

                JsonValue arrBoatDelaytimeTotal = itemlevel.get("arrBoatDelaytimeTotal");
                // The outer array length comes from the JSON container's size, with zero rows when
                // the key is missing.
                arrLevelBoatDelaytimeTotal = new int[arrBoatDelaytimeTotal == null ? 0 : arrBoatDelaytimeTotal.size][];
                if (arrBoatDelaytimeTotal != null && arrBoatDelaytimeTotal.isArray() && arrBoatDelaytimeTotal.size > 0) {
                    for (int i = 0; i < arrBoatDelaytimeTotal.size; i++) {
                        JsonValue itemBoatDelaytime = arrBoatDelaytimeTotal.get(i);
                        int[] arritemBoatDelaytime = null;
                        // Each row is decoded with the same index-keyed rule using j, and an empty
                        // row becomes int[0], so attacks without boats keep a row.
                        if (itemBoatDelaytime != null && itemBoatDelaytime.isArray() && itemBoatDelaytime.size > 0) {
                            arritemBoatDelaytime = new int[itemBoatDelaytime.size];

                            JsonValue item = null;
                            for (int j = 0; j < itemBoatDelaytime.size; j++) {
                                item = itemBoatDelaytime.get(j);
                                arritemBoatDelaytime[j] = item.get(j + "").asInt();
                            }
                        } else {
                            arritemBoatDelaytime = new int[0];
                        }
                        arrLevelBoatDelaytimeTotal[i] = arritemBoatDelaytime;
                    }
                }

                JsonValue arrBoatRunningTypeTotal = itemlevel.get("arrBoatRunningTypeTotal");
                // Running types decode exactly like the boat delays, keeping row lengths as the
                // server sends them.
                arrLevelBoatRunningTypeTotal = new int[arrBoatRunningTypeTotal == null ? 0 : arrBoatRunningTypeTotal.size][];
                if (arrBoatRunningTypeTotal != null && arrBoatRunningTypeTotal.isArray() &&
                        arrBoatRunningTypeTotal.size > 0) {
                    for (int i = 0; i < arrBoatRunningTypeTotal.size; i++) {
                        JsonValue itemBoatRunningType = arrBoatRunningTypeTotal.get(i);
                        int[] arritemBoatRunningType = null;
                        if (itemBoatRunningType != null && itemBoatRunningType.isArray() &&
                                itemBoatRunningType.size > 0) {
                            arritemBoatRunningType = new int[itemBoatRunningType.size];

                            JsonValue item = null;
                            for (int j = 0; j < itemBoatRunningType.size; j++) {
                                item = itemBoatRunningType.get(j);
                                arritemBoatRunningType[j] = item.get(j + "").asInt();
                            }
                        } else {
                            arritemBoatRunningType = new int[0];
                        }
                        arrLevelBoatRunningTypeTotal[i] = arritemBoatRunningType;
                    }
                }

                JsonValue arrAirCraftDelaytimeTotal = itemlevel.get("arrAirCraftDelaytimeTotal");
                // Aircraft delays decode with the same rules; an empty server row gives an attack
                // with no aircraft.
                arrLevelAirCraftDelaytimeTotal = new int[arrAirCraftDelaytimeTotal == null ? 0 : arrAirCraftDelaytimeTotal.size][];
                if (arrAirCraftDelaytimeTotal != null && arrAirCraftDelaytimeTotal.isArray() &&
                        arrAirCraftDelaytimeTotal.size > 0) {
                    for (int i = 0; i < arrAirCraftDelaytimeTotal.size; i++) {
                        JsonValue itemAirCraftDelaytime = arrAirCraftDelaytimeTotal.get(i);
                        int[] arritemAirCraftDelaytime = null;
                        if (itemAirCraftDelaytime != null && itemAirCraftDelaytime.isArray() &&
                                itemAirCraftDelaytime.size > 0) {
                            arritemAirCraftDelaytime = new int[itemAirCraftDelaytime.size];

                            JsonValue item = null;
                            for (int j = 0; j < itemAirCraftDelaytime.size; j++) {
                                item = itemAirCraftDelaytime.get(j);
                                arritemAirCraftDelaytime[j] = item.get(j + "").asInt();
                            }
                        } else {
                            arritemAirCraftDelaytime = new int[0];
                        }
                        arrLevelAirCraftDelaytimeTotal[i] = arritemAirCraftDelaytime;
                    }
                }

                JsonValue arrTankDelaytimeTotal = itemlevel.get("arrTankDelaytimeTotal");
                // Tank delays decode with the same rules as the other per-attack tables.
                arrLevelTankDelaytimeTotal = new int[arrTankDelaytimeTotal == null ? 0 : arrTankDelaytimeTotal.size][];
                if (arrTankDelaytimeTotal != null && arrTankDelaytimeTotal.isArray() &&
                        arrTankDelaytimeTotal.size > 0) {
                    for (int i = 0; i < arrTankDelaytimeTotal.size; i++) {
                        JsonValue itemTankDelaytime = arrTankDelaytimeTotal.get(i);
                        int[] arritemTankDelaytime = null;
                        if (itemTankDelaytime != null && itemTankDelaytime.isArray() && itemTankDelaytime.size > 0) {
                            arritemTankDelaytime = new int[itemTankDelaytime.size];

                            JsonValue item = null;
                            for (int j = 0; j < itemTankDelaytime.size; j++) {
                                item = itemTankDelaytime.get(j);
                                arritemTankDelaytime[j] = item.get(j + "").asInt();
                            }
                        } else {
                            arritemTankDelaytime = new int[0];
                        }
                        arrLevelTankDelaytimeTotal[i] = arritemTankDelaytime;
                    }
                }

                JsonValue arrTankDirectionTotal = itemlevel.get("arrTankDirectionTotal");
                // Tank directions decode with the same rules, so the row lengths match the tank
                // delays only if the server sends them matched.
                arrLevelTankDirectionTotal = new int[arrTankDirectionTotal == null ? 0 : arrTankDirectionTotal.size][];
                if (arrTankDirectionTotal != null && arrTankDirectionTotal.isArray() &&
                        arrTankDirectionTotal.size > 0) {
                    for (int i = 0; i < arrTankDirectionTotal.size; i++) {
                        JsonValue itemTankDirection = arrTankDirectionTotal.get(i);
                        int[] arritemTankDirection = null;
                        if (itemTankDirection != null && itemTankDirection.isArray() && itemTankDirection.size > 0) {
                            arritemTankDirection = new int[itemTankDirection.size];

                            JsonValue item = null;
                            for (int j = 0; j < itemTankDirection.size; j++) {
                                item = itemTankDirection.get(j);
                                arritemTankDirection[j] = item.get(j + "").asInt();
                            }
                        } else {
                            arritemTankDirection = new int[0];
                        }
                        arrLevelTankDirectionTotal[i] = arritemTankDirection;
                    }
                }

                // Only the names "level1" to "level12" are applied; other names are parsed and
                // dropped, a repeated name lets the later entry win, and levels absent from the
                // array keep their previous tables.
                if (namelevel.equals("level1")) {
                    level1_desc = desc;
                    level1_muctieu_aircraft = muctieu_aircraft;
                    level1_muctieu_tank = muctieu_tank;
                    level1_muctieu_boat = muctieu_boat;
                    arrLevel1DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel1BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel1BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel1AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel1TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel1TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level2")) {
                    level2_desc = desc;
                    level2_muctieu_aircraft = muctieu_aircraft;
                    level2_muctieu_tank = muctieu_tank;
                    level2_muctieu_boat = muctieu_boat;
                    arrLevel2DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel2BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel2BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel2AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel2TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel2TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level3")) {
                    level3_desc = desc;
                    level3_muctieu_aircraft = muctieu_aircraft;
                    level3_muctieu_tank = muctieu_tank;
                    level3_muctieu_boat = muctieu_boat;
                    arrLevel3DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel3BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel3BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel3AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel3TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel3TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level4")) {
                    level4_desc = desc;
                    level4_muctieu_aircraft = muctieu_aircraft;
                    level4_muctieu_tank = muctieu_tank;
                    level4_muctieu_boat = muctieu_boat;
                    arrLevel4DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel4BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel4BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel4AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel4TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel4TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level5")) {
                    level5_desc = desc;
                    level5_muctieu_aircraft = muctieu_aircraft;
                    level5_muctieu_tank = muctieu_tank;
                    level5_muctieu_boat = muctieu_boat;
                    arrLevel5DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel5BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel5BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel5AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel5TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel5TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level6")) {
                    level6_desc = desc;
                    level6_muctieu_aircraft = muctieu_aircraft;
                    level6_muctieu_tank = muctieu_tank;
                    level6_muctieu_boat = muctieu_boat;
                    arrLevel6DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel6BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel6BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel6AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel6TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel6TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level7")) {
                    level7_desc = desc;
                    level7_muctieu_aircraft = muctieu_aircraft;
                    level7_muctieu_tank = muctieu_tank;
                    level7_muctieu_boat = muctieu_boat;
                    arrLevel7DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel7BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel7BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel7AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel7TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel7TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level8")) {
                    level8_desc = desc;
                    level8_muctieu_aircraft = muctieu_aircraft;
                    level8_muctieu_tank = muctieu_tank;
                    level8_muctieu_boat = muctieu_boat;
                    arrLevel8DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel8BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel8BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel8AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel8TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel8TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level9")) {
                    level9_desc = desc;
                    level9_muctieu_aircraft = muctieu_aircraft;
                    level9_muctieu_tank = muctieu_tank;
                    level9_muctieu_boat = muctieu_boat;
                    arrLevel9DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel9BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel9BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel9AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel9TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel9TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level10")) {
                    level10_desc = desc;
                    level10_muctieu_aircraft = muctieu_aircraft;
                    level10_muctieu_tank = muctieu_tank;
                    level10_muctieu_boat = muctieu_boat;
                    arrLevel10DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel10BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel10BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel10AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel10TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel10TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level11")) {
                    level11_desc = desc;
                    level11_muctieu_aircraft = muctieu_aircraft;
                    level11_muctieu_tank = muctieu_tank;
                    level11_muctieu_boat = muctieu_boat;
                    arrLevel11DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel11BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel11BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel11AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel11TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel11TankDirectionTotal = arrLevelTankDirectionTotal;
                } else if (namelevel.equals("level12")) {
                    level12_desc = desc;
                    level12_muctieu_aircraft = muctieu_aircraft;
                    level12_muctieu_tank = muctieu_tank;
                    level12_muctieu_boat = muctieu_boat;
                    arrLevel12DelayTimeTotal = arrDelayTimeTotal;
                    arrLevel12BoatDelaytimeTotal = arrLevelBoatDelaytimeTotal;
                    arrLevel12BoatRunningTypeTotal = arrLevelBoatRunningTypeTotal;
                    arrLevel12AirCraftDelaytimeTotal = arrLevelAirCraftDelaytimeTotal;
                    arrLevel12TankDelaytimeTotal = arrLevelTankDelaytimeTotal;
                    arrLevel12TankDirectionTotal = arrLevelTankDirectionTotal;
                }

            }
        }
    }

    /**
     * Writes the current static username and password under their preference keys and flushes
     * them; mPreferences must already exist, so initialize has to run first.
     */
    public void saveUserPassword() {
        mPreferences.putString(USERNAME, username);
        mPreferences.putString(PASSWORD, password);
        mPreferences.flush();
    }

    /**
     * Always returns true; initialize is its only caller.
     */
    private boolean validateInitData() {
        return true;
    }

    /**
     * Sends the current xu, bullets, lives and bombs in one GET request; only username and
     * tokenkey are encoded, and the numeric values are appended as they are.
     */
    public void updateXu2Server() {
        String url =
            "http://game-server.example:8586/mGame_Web/game/updatexu?username=" + LoginLayer.encodeParam(username) + "&gamecode=" + gamecode +
            "&tokenkey=" + LoginLayer.encodeParam(tokenkey) + "&nowxu=" + xu + "&nowbullet=" +
            mRemainBulletTotal + "&nowlive=" + mLive + "&nowboom=" + mRemainBombTotal;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        // A new listener per request; its callbacks are empty, so the reply, a failure and a
        // cancellation all leave local state as it was.
        UpdateXuProcesser insUpdateXuProcesser = new UpdateXuProcesser();
        Gdx.net.sendHttpRequest(request, insUpdateXuProcesser);
    }

    /**
     * All three callbacks have empty bodies, so this listener only completes the request contract
     * required by Gdx.net.
     */
    private class UpdateXuProcesser implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {

        }

        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }

    /**
     * The reason text is appended without encoding, so callers must pass URL-safe text such as
     * "congdiemnextlevel"; the tanggiam parameter is always "tang".
     */
    public void saveDiem2Server(String reason) {
        String url =
            "http://game-server.example:8586/mGame_Web/game/updatediem?username=" + LoginLayer.encodeParam(username) + "&gamecode=" + gamecode +
            "&tokenkey=" + LoginLayer.encodeParam(tokenkey) + "&nowdiem=" + diem +
            "&tanggiam=tang&nowbullet=" + mRemainBulletTotal + "&nowlive=" + mLive + "&nowboom=" +
            mRemainBombTotal + "&reason=" + reason;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        SaveDiem2ServerProcesser insSaveDiem2ServerProcesser = new SaveDiem2ServerProcesser();
        // As with the xu update, the reply is ignored, so the local diem stays as it was whatever
        // the server answers.
        Gdx.net.sendHttpRequest(request, insSaveDiem2ServerProcesser);
    }

    private class SaveDiem2ServerProcesser implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {

        }

        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }

    /**
     * Requests the stored score; the reply is applied asynchronously by GetDiemProcesser, so diem
     * still holds the old value when this method returns.
     */
    public void getDiemFromServer() {
        String url =
            "http://game-server.example:8586/mGame_Web/game/diem?username=" + LoginLayer.encodeParam(username) + "&gamecode=" + gamecode +
            "&tokenkey=" + LoginLayer.encodeParam(tokenkey);
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        GetDiemProcesser insGetDiemProcesser = new GetDiemProcesser();
        Gdx.net.sendHttpRequest(request, insGetDiemProcesser);
    }

    /**
     * Expects a body shaped like {"data":{"item":[{"DIEM":...}]}} and copies DIEM into the static
     * diem field.
     */
    private class GetDiemProcesser implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            // Any status other than 200 is ignored and diem keeps its value.
            if (httpResponse.getStatus().getStatusCode() == 200) {
                String content = httpResponse.getResultAsString();
                JsonReader json = new JsonReader();
                // A reply without "data" makes rs_data null and the next get throws; a missing or
                // non-array "item" leaves diem unchanged.
                JsonValue rs_data = json.parse(content).get("data");
                JsonValue rs_item = rs_data.get("item");

                if (rs_item != null && rs_item.isArray()) {
                    // Every item overwrites diem in turn, so with items holding 500 and then 700
                    // the final score is 700.
                    for (JsonValue mUser : rs_item) {
                        UserData.diem = mUser.get("DIEM").asLong();
                    }
                }

            }
        }

        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }

    /**
     * Sends levelgame as nowlevel; increaseLevel calls this after capping, so the value sent is at
     * most 12 when it comes from there.
     */
    public void saveLevel2Server() {
        String url =
            "http://game-server.example:8586/mGame_Web/game/updatelevel?username=" + LoginLayer.encodeParam(username) + "&gamecode=" + gamecode +
            "&tokenkey=" + LoginLayer.encodeParam(tokenkey) + "&nowlevel=" + levelgame;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        SaveLevel2ServerProcesser insSaveLevel2ServerProcesser = new SaveLevel2ServerProcesser();
        Gdx.net.sendHttpRequest(request, insSaveLevel2ServerProcesser);
    }

    /**
     * All three callbacks are empty, so a failed level save is not retried or reported.
     */
    private class SaveLevel2ServerProcesser implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {

        }

        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }

    /**
     * Sends phatdiem together with the current bullets, lives and bombs, but not diem itself; the
     * reply then replaces the local score.
     */
    public void getDiemGameOverFromServer(int phatdiem) {
        String url =
            "http://game-server.example:8586/mGame_Web/game/diemgameover?username=" + LoginLayer.encodeParam(username) +
            "&gamecode=" + gamecode + "&tokenkey=" + LoginLayer.encodeParam(tokenkey) + "&nowbullet=" +
            mRemainBulletTotal + "&nowlive=" + mLive + "&nowboom=" + mRemainBombTotal +
            "&phatdiem=" + phatdiem;
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        GetDiemGameOverFromServerProcesser insGetDiemGameOverFromServerProcesser =
            new GetDiemGameOverFromServerProcesser();
        Gdx.net.sendHttpRequest(request, insGetDiemGameOverFromServerProcesser);
    }

    /**
     * Handles the reply the same way as GetDiemProcesser, with the same body shape and the same
     * failure points.
     */
    private class GetDiemGameOverFromServerProcesser implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            if (httpResponse.getStatus().getStatusCode() == 200) {
                String content = httpResponse.getResultAsString();
                JsonReader json = new JsonReader();
                JsonValue rs_data = json.parse(content).get("data");
                JsonValue rs_item = rs_data.get("item");
                if (rs_item != null && rs_item.isArray()) {
                    // As in the plain score query, the last item's DIEM becomes the new total.
                    for (JsonValue mUser : rs_item) {
                        UserData.diem = mUser.get("DIEM").asLong();//tong diem
                    }
                }

            }
        }

        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }
}
