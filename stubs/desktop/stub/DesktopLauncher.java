/*
 * Stand-in for the phone: the game's own Android start (AndroidLauncher) needs a device, so this
 * runs the real BeachWars in a desktop window through libGDX's LWJGL3 backend. It hands the game
 * the platform of a device with no ads, no SMS and no store.
 */
package stub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.IActivityRequestHandler;
import com.ot.beachwars.helper.DeviceHelper;

import java.net.InetAddress;
import java.util.UUID;

public class DesktopLauncher implements IActivityRequestHandler, DeviceHelper {

    public static void main(String[] args) {
        BeachWars game = new BeachWars();
        DesktopLauncher platform = new DesktopLauncher();
        BeachWars.setAdsHandler(platform);
        game.setDeviceHelper(platform);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Beach Wars");
        config.setWindowedMode(854, 480);
        new Lwjgl3Application(game, config);
    }

    @Override
    public void showBannerAds(boolean show) {
    }

    @Override
    public void showInterstitialAds(boolean show) {
    }

    @Override
    public void showOfferWall(String username) {
        Gdx.app.log("Platform", "no offer wall on this device");
    }

    @Override
    public String OfferWallStatus() {
        return "";
    }

    @Override
    public void showDialogNap() {
    }

    @Override
    public void subMoney() {
    }

    @Override
    public long nowMoney() {
        return 0;
    }

    @Override
    public void onExitApp() {
        Gdx.app.exit();
    }

    @Override
    public void gotoUpdate() {
        Gdx.app.log("Platform", "no store on this device; update requested");
    }

    @Override
    public void gotoFacebook(String fanpage, String idfanpage) {
        Gdx.app.log("Platform", "fanpage: " + fanpage);
        Gdx.net.openURI(fanpage);
    }

    @Override
    public String getDeviceID() {
        try {
            return UUID.nameUUIDFromBytes(InetAddress.getLocalHost().getHostName().getBytes()).toString();
        } catch (Exception e) {
            return "desktop";
        }
    }

    @Override
    public boolean isSupportSms() {
        return false;
    }

    @Override
    public String getDeviceId_2() {
        return getDeviceID();
    }
}
