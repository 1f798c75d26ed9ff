/*
 * Gathers the game's asset names, colours and tuning numbers into one constants-only class. File
 * names with an extension are loaded through two AssetDescriptor lists: splash_asset with three
 * textures, and assets_list with fonts, backgrounds, atlases, sound effects and music.
 * Extensionless REGION_ strings are never loaded here. They are looked up by name inside the
 * loaded atlases. The three font descriptors carry nested parameter classes that turn OpenType
 * files into bitmap fonts at fixed sizes over one shared character set.
 */
package com.ot.beachwars.helper;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

/**
 * Every member is static, so callers read these values straight from the class. Any name used in a
 * descriptor must match a file in the assets folder, or loading fails for that entry.
 */
public class Asset {
    /** Splash Screen asset */
    public static final String SPLASH = "splash.jpg";
    /**
     * This image and the next one sit in splash_asset, not assets_list. Code that loads only the
     * main list will not have them.
     */
    public static final String HUONGDAN = "huongdan.png";
    public static final String VUOTLEVEL = "vuotlevel.jpg";
    /**
     * The three font names are asset keys, not the files read from disk. Each parameter class sets
     * its own fontFileName, so "title.otf" is rendered from "cucho-bold.otf".
     */
    public static final String TITLE_FONT = "title.otf";
    public static final String CONTENT_FONT = "content.otf";
    public static final String TIP_FONT = "tip.otf";

    /**
     * The array holds the raw AssetDescriptor type, so the generic argument on each entry is lost.
     * Readers must give the type again, for example Texture.class, when they fetch an asset by
     * these names.
     */
    public static final AssetDescriptor[] splash_asset = {
            new AssetDescriptor<Texture>(SPLASH, Texture.class),
            new AssetDescriptor<Texture>(VUOTLEVEL, Texture.class),
            new AssetDescriptor<Texture>(HUONGDAN, Texture.class),
    };

    /** Game asset */
    //texture
    public static final String REGION_ONE_PIXEL = "one-pixel";
    /**
     * Unlike its extensionless neighbours, this is a standalone image file. assets_list loads it
     * as its own Texture rather than finding it in an atlas.
     */
    public static final String REGION_BG = "bg-home.png";

    // bomber and exploisve
    public static final String REGION_AIRCRAFT_IN = "plane-1";
    /**
     * The "-l" and "-r" suffixes pick the left- or right-facing version of the same plane. The
     * choice is made by the calling code, not here.
     */
    public static final String REGION_AIRCRAFT_AWAY_LEFT = "plane-3-l";
    public static final String REGION_AIRCRAFT_AWAY_RIGHT = "plane-3-r";
    public static final String REGION_AIRCRAFT_MOVE_TO_LEFT = "plane-2-l";
    public static final String REGION_AIRCRAFT_MOVE_TO_RIGHT = "plane-2-r";

    // boat
    public static final String REGION_BOAT_RUN_FROM_LEFT = "ship-1-l";
    public static final String REGION_BOAT_RUN_FROM_RIGHT = "ship-1-r";
    /**
     * The numbering runs backwards: LAND_1 is "ship-4" and LAND_3 is "ship-2". The DOOR constants
     * use the same pairing, so LAND_n and DOOR_n always name the same ship number. For example,
     * LAND_2 is "ship-3" and DOOR_2 is "door-ship-3".
     */
    public static final String REGION_BOAT_LAND_1 = "ship-4";
    public static final String REGION_BOAT_LAND_2 = "ship-3";
    public static final String REGION_BOAT_LAND_3 = "ship-2";
    public static final String REGION_BOAT_DOOR_1 = "door-ship-4";
    public static final String REGION_BOAT_DOOR_2 = "door-ship-3";
    public static final String REGION_BOAT_DOOR_3 = "door-ship-2";

    // gun
    public static final String REGION_GUN = "gun";
    public static final String REGION_CANNON = "cannon";
    public static final String REGION_CANNON_BALL = "cannonball";
    public static final String REGION_HEART = "heart";
    public static final String REGION_TARGET = "target";

    // dollar
    public static final String REGION_DOLLAR = "dollar";

    // play ui
    public static final String REGION_PLAY_UI_BULLET = "icon-bullet-remain";
    public static final String REGION_PLAY_UI_BOMB = "icon-bomb-remain";
    public static final String REGION_PLAY_UI_ICON_SOLDIER = "icon-soldier";
    public static final String REGION_ICON_AIRCRAFT = "icon-plane";
    public static final String REGION_ICON_SHIP = "icon-ship";
    public static final String REGION_ICON_TANK = "icon-tank";

    public static final String REGION_PLAY_WEAPON_BOMB = "weaponbomb";
    public static final String REGION_PLAY_UI_INDICATOR_ICON = "indicator-arrow";
    /**
     * Each NORMAL/SELECTED pair differs only by a "-hover" suffix on the selected region. The
     * payment group below uses "_normal"/"_pressed" instead, so the suffix rule cannot be applied
     * across the whole class.
     */
    public static final String REGION_PAUSE_NORMAL = "btn-pause";
    public static final String REGION_PAUSE_SELECTED = "btn-pause-hover";
    public static final String REGION_PLAY_UI_BUTTON_BOMB_NORMAL = "btn-bomb";
    public static final String REGION_PLAY_UI_BUTTON_BOMB_SELECTED = "btn-bomb-hover";
    public static final String REGION_PLAY_UI_BUTTON_SHOP_NORMAL = "btn-shopping";
    public static final String REGION_PLAY_UI_BUTTON_SHOP_SELECTED = "btn-shopping-hover";
    // button
    public static final String REGION_BUTTON_CANNON_NORMAL = "btn-cannon";
    public static final String REGION_BUTTON_CANNON_SELECTED = "btn-cannon-hover";
    public static final String REGION_BUTTON_GUN_NORMAL = "btn-gun";
    public static final String REGION_BUTTON_GUN_SELECTED = "btn-gun-hover";

    // palm tree
    public static final String REGION_PALM_TREE_LEFT = "palm-tree-left";
    public static final String REGION_PALM_TREE_RIGHT = "palm-tree-right";

    // bomb
    public static final String REGION_BOMB_AIR = "airb";

    // UI elements
    public static final String REGION_DIALOG_BG = "frame-big2";
    public static final String REGION_DIALOG_SMALL_BG = "frame-small2";
    public static final String REGION_HOME_TITLE = "title";

    // main menu
    public static final String REGION_START_NORMAL = "btn-start";
    public static final String REGION_START_SELECTED = "btn-start-hover";

    /** IN GAME DIALOG*/
    public static final String REGION_PLAY_DIALOG_SHOP_BUTTON_BUY_NORMAL = "btn-buy";
    /**
     * The buy button has a third, disabled state next to normal and hover. Callers choose among
     * the three regions themselves.
     */
    public static final String REGION_PLAY_DIALOG_SHOP_BUTTON_BUY_DISABLE = "btn-buy-disabled";
    public static final String REGION_PLAY_DIALOG_SHOP_BUTTON_BUY_SELECTED = "btn-buy-hover";
    public static final String REGION_PLAY_DIALOG_SHOP_BUTTON_BUY_COIN_NORMAL = "btn-buycoin";
    public static final String REGION_PLAY_DIALOG_SHOP_BUTTON_BUY_COIN_SELECTED = "btn-buycoin-hover";
    public static final String REGION_PLAY_DIALOG_SHOP_CARD_BUY_COIN_NORMAL = "btn-card";
    public static final String REGION_PLAY_DIALOG_SHOP_CARD_BUY_COIN_SELECTED = "btn-card-hover";
    public static final String REGION_PLAY_DIALOG_TITLE_SHOP = "title-shop";
    public static final String REGION_PLAY_DIALOG_SHOP_SHOPSMS1530KXU_BUY_COIN_NORMAL = "btn-buycoinsms15k30kxu";
    public static final String REGION_PLAY_DIALOG_SHOP_SHOPSMS1530KXU_BUY_COIN_SELECTED = "btn-buycoin-hoversms15k30kxu";
    public static final String REGION_PLAY_DIALOG_SHOPSMS1515KXU_BUTTON_BUY_COIN_NORMAL = "btn-buycoinsms15k15kxu";
    public static final String REGION_PLAY_DIALOG_SHOPSMS1515KXU_BUTTON_BUY_COIN_SELECTED = "btn-buycoin-hoversms15k15kxu";
    /**
     * "frame-small" is a different region from REGION_DIALOG_SMALL_BG's "frame-small2". Swapping
     * the two constants changes which frame is drawn.
     */
    public static final String REGION_PLAY_DIALOG_SMALL_BG = "frame-small";
    public static final String REGION_PLAY_DIALOG_BUTTON_CHIENTIEP_NORMAL = "btn-chientiep";
    public static final String REGION_PLAY_DIALOG_BUTTON_CHIENTIEP_SELECTED = "btn-chientiep-hover";
    public static final String REGION_PLAY_DIALOG_SHOP_ICON_X2 = "shop-icon-x2";
    public static final String REGION_PLAY_DIALOG_SHOP_ICON_CANNNON = "shop-icon-cannon";
    public static final String REGION_PLAY_DIALOG_SHOP_ICON_HEART= "shop-icon-heart";
    public static final String REGION_PLAY_DIALOG_SHOP_BOMB= "bomb";
    public static final String REGION_PLAY_DIALOG_SHOP_BULLET= "bullet";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_REPLAY_NORMAL = "pd-btn-replay";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_REPLAY_SELECT = "pd-btn-replay-hover";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_CONTINUE_NORMAL = "pd-btn-continue";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_CONTINUE_SELECT = "pd-btn-continue-hover";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_EXIT_NORMAL = "pd-btn-exit";
    public static final String REGION_PLAY_DIALOG_PAUSE_BUTTON_EXIT_SELECT = "pd-btn-exit-hover";
    public static final String REGION_PLAY_DIALOG_TITLE_PAUSE = "title-pause";
    public static final String REGION_PLAY_DIALOG_BUTTON_CLOSE_NORMAL = "pd-btn-close";
    public static final String REGION_PLAY_DIALOG_BUTTON_CLOSE_SELECTED = "pd-btn-close-hover";

    public static final String REGION_PLAY_DIALOG_TITLE_FAILT = "title-failt";
    public static final String REGION_PLAY_DIALOG_TITLE_WIN = "title-win";
    public static final String REGION_PLAY_DIALOG_TITLE_END = "title-end";
    public static final String REGION_PLAY_DIALOG_BUTTON_EARNCOIN_NORMAL = "btn-earncoin";
    public static final String REGION_PLAY_DIALOG_BUTTON_EARNCOIN_SELECTED = "btn-earncoin-hover";
    public static final String REGION_PLAY_LEVELEND_BUTTON_RECORD_NORMAL = "btn-record";
    public static final String REGION_PLAY_LEVELEND_BUTTON_RECORD_SELECTED = "btn-record-hover";
    public static final String REGION_PLAY_BUTTON_REFRESHXU_SELECTED = "btn-refreshxu-hover";
    public static final String REGION_PLAY_BUTTON_REFRESHXU_NORMAL = "btn-refreshxu";

    /**HOME*/
    public static final String REGION_OPTION_NORMAL = "btn-option";
    public static final String REGION_OPTION_SELECTED = "btn-option-hover";
    public static final String REGION_MOREGAME_NORMAL = "btn-moregame";
    public static final String REGION_MOREGAME_SELECTED = "btn-moregame-hover";
    public static final String REGION_BUTTON_CACHCHOI_NORMAL = "btn-cachchoi";
    public static final String REGION_BUTTON_CACHCHOI_SELECTED = "btn-cachchoi-hover";
    //user info
    public static final String REGION_USERINFO_NORMAL = "btn-canhan";
    public static final String REGION_USERINFO_SELECTED = "btn-canhan-hover";
    public static final String REGION_UPDATE_NORMAL = "btn-update";
    public static final String REGION_UPDATE_SELECTED = "btn-update-hover";
    public static final String REGION_UPDATEINFO_DIALOG_TITLE = "title-info";
    public static final String REGION_UPDATEINFO_NORMAL = "btn-updateinfo";
    public static final String REGION_UPDATEINFO_SELECTED = "btn-updateinfo-hover";

    // share
    public static final String REGION_SHARE_NORMAL = "btn-share";
    public static final String REGION_SHARE_SELECTED = "btn-share-hover";
    // them button
    public static final String REGION_HOME_BUTTON_REWARD_NORMAL = "btn-reward";
    public static final String REGION_HOME_BUTTON_REWARD_SELECTED= "btn-reward-hover";
    public static final String REGION_HOME_BUTTON_LEADER_NORMAL = "btn-leader";
    public static final String REGION_HOME_BUTTON_LEADER_SELECTED= "btn-leader-hover";
    public static final String REGION_HOME_BUTTON_SETTING_NORMAL= "btn-setting";
    public static final String REGION_HOME_BUTTON_SETTING_SELECTED= "btn-setting-hover";
    /**
     * "frame-big" is distinct from REGION_DIALOG_BG's "frame-big2", so the in-game and home
     * dialogs can use different large frames.
     */
    public static final String REGION_PLAY_DIALOG_BIG_BG = "frame-big";

    //checkbox
    public static final String REGION_HOME_SETTING_BUTTON_CHECKED = "checked";
    public static final String REGION_HOME_SETTING_BUTTON_UNCHECK = "uncheck";

    //logo va trang chu homescreen
    public static final String REGION_LOGIN_DIALOG_TITLE = "title-login";
    public static final String REGION_REGISTER_DIALOG_TITLE = "title-register";
    public static final String REGION_REWARD_DIALOG_TITLE = "title-reward";
    public static final String REGION_HOME_DIALOG_SETTING_TITLE = "title-option";
    public static final String REGION_LEVEL_DIALOG_TITLE = "title-level";
    public static final String REGION_HOME_DIALOG_EIXT_TITLE = "title-exit";
    public static final String REGION_DIALOG_BUTTON_LOGIN_NORMAL = "btn-login";
    public static final String REGION_DIALOG_BUTTON_LOGIN_SELECTED = "btn-login-hover";
    public static final String REGION_DIALOG_BUTTON_REGISTER_NORMAL = "btn-register";
    public static final String REGION_DIALOG_BUTTON_REGISTER_SELECTED = "btn-register-hover";

    public static final String REGION_LEADER_DIALOG_TITLE = "title-leader";

    //exit
    public static final String REGION_EXIT_NORMAL = "btn-exit";
    public static final String REGION_EXIT_SELECTED = "btn-exit-hover";
    public static final String REGION_HOME_BUTTON_NO_NORMAL = "btn-no";
    public static final String REGION_HOME_BUTTON_NO_SELECTED= "btn-no-hover";
    public static final String REGION_HOME_BUTTON_YES_NORMAL = "btn-yes";
    public static final String REGION_HOME_BUTTON_YES_SELECTED= "btn-yes-hover";
    public static final String REGION_HOME_DIALOG_EXIT_CONTENT = "text-are-you-sure";

    //dialog setting button
    public static final String REGION_HOME_SETTING_CLOSE_NORMAL= "btn-close";
    public static final String REGION_HOME_SETTING_CLOSE_SELECTED= "btn-close-hover";

    //start game
    public static final String REGION_LEVEL_BUTTON_LVL_NORMAL= "btn-level";
    public static final String REGION_LEVEL_BUTTON_LVL_SELECTED= "btn-level-hover";
    public static final String REGION_LEVEL_BUTTON_LVL_DISABLE= "btn-level-lock";

    //Payment
    public static final String REGION_PAYMENT_DIALOG_BG = "payment_message_bg";
    /**
     * The payment regions follow the "_normal"/"_pressed" naming of their own atlas, not the
     * "-hover" style used elsewhere.
     */
    public static final String REGION_PAYMENT_BTN_CARD_NORMAL = "payment_btn_topup_normal";
    public static final String REGION_PAYMENT_BTN_CARD_SELECTED = "payment_btn_topup_pressed";
    public static final String REGION_PAYMENT_CLOSE_NORMAL = "payment_btn_close_normal";
    public static final String REGION_PAYMENT_CLOSE_SELECTED = "payment_btn_close_pressed";
    public static final String REGION_PAYMENT_OK_NOMRAL = "payment_btn_ok_normal";
    public static final String REGION_PAYMENT_OK_SELECTED = "payment_btn_ok_pressed";
    public static final String REGION_PAYMENT_CANCEL_NORMAL = "payment_btn_cancel_normal";
    public static final String REGION_PAYMENT_CANCEL_SELECTED = "payment_btn_cancel_pressed";
    public static final String REGION_PAYMENT_CLEAR_NORMAL = "payment_btn_clear_normal";
    public static final String REGION_PAYMENT_CLEAR_SELECTED = "payment_btn_clear_pressed";
    public static final String REGION_PAYMENT_CODE_NOMRAL = "payment_btn_code_normal";
    public static final String REGION_PAYMENT_CODE_SELECTED = "payment_btn_code_pressed";
    public static final String REGION_PAYMENT_ICON_CARD = "payment_card";
    public static final String REGION_PAYMENT_ICON_CODE = "payment_cash";
    public static final String REGION_PAYMENT_ICON_MOBI = "payment_mobi";
    public static final String REGION_PAYMENT_ICON_SMS = "payment_sms";
    public static final String REGION_PAYMENT_ICON_VINA = "payment_vina";
    public static final String REGION_PAYMENT_ICON_VIETTEL = "payment_viettel";
    public static final String REGION_PAYMENT_INPUT_BG = "payment_input_bg";
    public static final String REGION_PAYMENT_DONGY_NOMRAL = "btn-dongy";
    public static final String REGION_PAYMENT_DONGY_SELECTED = "btn-dongy-hover";
    /**
     * This resolves to the same region as REGION_PAYMENT_INPUT_BG, so text fields and the payment
     * input draw the same background.
     */
    public static final String REGION_TEXTFIELD_INPUT_BG = "payment_input_bg";

    //Lich su nap tien
    public static final String REGION_TRANSLOG_NORMAL = "btn-translog";
    public static final String REGION_TRANSLOG_SELECTED = "btn-translog-hover";
    public static final String REGION_TRANSLOG_DIALOG_TITLE = "title-toptrans";

    //dieu khoan
    public static final String REGION_DIEUKHOAN_NORMAL = "btn-dieukhoan";
    public static final String REGION_DIEUKHOAN_SELECTED = "btn-dieukhoan-hover";

    //sounds
    public static final String EFFECT_AIRCRAFT_ARRIVE      = "sound/di_phanluc.ogg";
    /**
     * Effect paths sit under "sound/". assets_list loads them as Sound, which in libGDX keeps the
     * whole clip in memory for short, repeated playback.
     */
    public static final String EFFECT_AIRCRAFT_EXPLOSIVE   = "sound/no_maybay.ogg";
    public static final String EFFECT_BOAT_EXPLOSIVE       = "sound/no_tau.ogg";
    public static final String EFFECT_BOMB_DROP            = "sound/bomb_roi.ogg";
    public static final String EFFECT_BOMB_EXPLOSIVE       = "sound/bomb_no.ogg";
    public static final String EFFECT_CANNON_FIRE          = "sound/sungcoi.ogg";
    public static final String EFFECT_EXPLOSION            = "sound/explosion.ogg";
    public static final String EFFECT_GUN_FIRE             = "sound/sungnho.ogg";
    public static final String EFFECT_SOLDIER_DIE          = "sound/chet_linh.ogg";
    public static final String EFFECT_TANK_ARRIVE          = "sound/di_xetang.ogg";
    public static final String EFFECT_UI_BUTTON_PRESS      = "sound/choose.ogg";
    public static final String EFFECT_TANK_EXPLOSIVE       = "sound/no_xetang.ogg";

    /**
     * These three tracks are loaded as Music, which libGDX streams from the file rather than
     * decoding the whole track into memory.
     */
    public static final String MUSIC_MENU      = "sound/mainmenusong.mp3";
    public static final String MUSIC_LEVEL_END = "sound/thanggame.mp3";
    public static final String MUSIC_GAME_OVER = "sound/thuagame.mp3";

    /**
     * Three entries refer to TEXURE_BG_PLAY, READY_FONT and NUMBER_FONT, which are declared lower
     * down. The qualified Asset. prefix lets a static initializer name fields declared later.
     * Because those fields are compile-time string constants, they already hold their text, not
     * null, when this array is built.
     */
    public static final AssetDescriptor assets_list[] = {
		/*-------------------------------------------------------------------
		 *  FONT
		 *-------------------------------------------------------------------
		 */
            new AssetDescriptor<BitmapFont>(TITLE_FONT, BitmapFont.class, new TitleFreetypeFontParameter()),
            new AssetDescriptor<BitmapFont>(CONTENT_FONT, BitmapFont.class, new ContentFreetypeFontParameter()),
            new AssetDescriptor<BitmapFont>(TIP_FONT, BitmapFont.class, new TipFreetypeFontParameter()),

		/*-------------------------------------------------------------------
		 *   TEXTURE
		 *-------------------------------------------------------------------
		 */
            new AssetDescriptor<Texture>(REGION_BG, Texture.class),
            new AssetDescriptor<TextureAtlas>("home.atlas", TextureAtlas.class),
            new AssetDescriptor<Texture>(Asset.TEXURE_BG_PLAY, Texture.class),
            new AssetDescriptor<TextureAtlas>("play.atlas", TextureAtlas.class),
            new AssetDescriptor<BitmapFont>(Asset.READY_FONT, BitmapFont.class),
            new AssetDescriptor<BitmapFont>(Asset.NUMBER_FONT, BitmapFont.class),
            new AssetDescriptor<TextureAtlas>("play-dialog.atlas", TextureAtlas.class),
            new AssetDescriptor<TextureAtlas>("payment.atlas", TextureAtlas.class),
            new AssetDescriptor<Sound>(EFFECT_AIRCRAFT_ARRIVE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_AIRCRAFT_EXPLOSIVE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_BOAT_EXPLOSIVE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_BOMB_DROP, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_BOMB_EXPLOSIVE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_CANNON_FIRE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_EXPLOSION, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_GUN_FIRE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_SOLDIER_DIE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_TANK_ARRIVE, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_UI_BUTTON_PRESS, Sound.class),
            new AssetDescriptor<Sound>(EFFECT_TANK_EXPLOSIVE, Sound.class),

            new AssetDescriptor<Music>(MUSIC_MENU, Music.class),
            new AssetDescriptor<Music>(MUSIC_LEVEL_END, Music.class),
            new AssetDescriptor<Music>(MUSIC_GAME_OVER, Music.class),
    };

    /**content font*/
    private static final String vi_chars = "boôơaâăêeuưiyrlcdóồớáấắềéụứíýnhsđòộờàầằếèúừìỳmtxgõổởãẫẵễẽũữĩỷvkpỏỗợảẩẳểẻủửỉỹ₫qọốỡạậặệẹùựịỵjfzwBOÔƠAÂĂÊEUƯIYRLCDÓỒỚÁẤẮỀÉỤỨÍÝNHSĐÒỘỜÀẦẰẾÈÚỪÌỲMTXGÕỔỞÃẪẴỄẼŨỮĨỶVKPỎỖỢẢẨẲỂẺỦỬỈỸ₫QỌỐỠẠẬẶỆẸÙỰỊỴJFZW'()&%$#!+-.,~/><?:;][}{*0123456789";


    /**
     * This parameter is honoured only when the manager loads BitmapFont keys ending in ".otf" with
     * a FreetypeFontLoader. The loader reads fontFileName and generates a font from
     * fontParameters. The descriptor key itself is never opened as a file.
     */
    private static class TitleFreetypeFontParameter extends FreetypeFontLoader.FreeTypeFontLoaderParameter {
        public TitleFreetypeFontParameter() {
            this.fontFileName = "cucho-bold.otf";
            // Size is the generated glyph height in pixels. The title font (30) is the largest of
            // the three, above content (26) and tip (20).
            this.fontParameters.size = 30;
            // vi_chars is declared after assets_list but read while that array is built. It still
            // holds its text because it is a compile-time constant. The generator bakes glyphs
            // only for the characters in this string, so any character missing from it cannot be
            // drawn with this font.
            this.fontParameters.characters = vi_chars;
        }
    }

    private static class ContentFreetypeFontParameter extends FreetypeFontLoader.FreeTypeFontLoaderParameter {
        public ContentFreetypeFontParameter() {
            this.fontFileName = "cucho.otf";
            // Content and tip both read "cucho.otf" but at 26 and 20. Each descriptor therefore
            // yields a separate BitmapFont from the same file.
            this.fontParameters.size = 26;
            this.fontParameters.characters = vi_chars;
        }
    }

    private static class TipFreetypeFontParameter extends FreetypeFontLoader.FreeTypeFontLoaderParameter {
        TipFreetypeFontParameter() {
            this.fontFileName = "cucho.otf";
            this.fontParameters.size = 20;
            this.fontParameters.characters = vi_chars;
        }
    }

    /**
     * Each channel is the hex value in the name divided by 255, with alpha 1. For 3d3d3d, 0x3d is
     * 61, so all three channels are 61/255, about 0.239.
     */
    public static final Color Color_3d3d3d = new Color(61f / 255f, 61f / 255f, 61f / 255f, 1);
    /**
     * For 785919, 0x78 is 120, 0x59 is 89 and 0x19 is 25, giving roughly 0.471, 0.349 and 0.098.
     */
    public static final Color color_785919 = new Color(120f / 255f, 89f / 255f, 25f / 255f, 1);
    public static final Color color_fef9e5 = new Color(254f / 255f, 249f / 255f, 229f / 255f, 1);
    /**
     * The channels are red 0, green 160/255 (about 0.627) and blue 1, which is (0, 160, 255) in
     * byte terms.
     */
    public static final Color color_link = new Color(0f, 160f / 255f, 1f, 1);

    /**
     * Used as a multiplier, 0.6 turns a 200-pixel-wide region into 120 pixels.
     */
    public static final float PAYMENT_RESOURCE_SCALE_RATIO = 0.6f;

    /**
     * These ".fnt" fonts have no parameter in assets_list, so they load through the default
     * BitmapFont path as ready-made bitmap fonts, not FreeType-generated ones.
     */
    public static final String READY_FONT = "font.fnt";
    public static final String NUMBER_FONT = "fontnumber.fnt";
    /**
     * These names equal REGION_SHARE_NORMAL and REGION_SHARE_SELECTED, so both pairs draw the same
     * button images.
     */
    public static final String REGION_FACEBOOK_NORMAL = "btn-share";
    public static final String REGION_FACEBOOK_SELECTED = "btn-share-hover";

    /**
     * Plain ints whose meaning is set by the caller. The damage value (100) is five times the
     * enemy-fire value (20).
     */
    public static final int VIBRATE_WHEN_PLAYER_DAMAGED = 100;
    public static final int VIBRATE_WHEN_ENEMY_FIRE = 20;

    /**
     * Referenced from assets_list and loaded there as a standalone Texture, like REGION_BG.
     */
    public static final String TEXURE_BG_PLAY = "bg-ingame.png";

    /**
     * These two region names are extensionless and never loaded by the lists in this class.
     */
    public static final String REGION_SHOOT_ON_WATER = "shoot-on-water";
    public static final String REGION_SHOOT_ON_SAND = "shoot-on-sand";
}
