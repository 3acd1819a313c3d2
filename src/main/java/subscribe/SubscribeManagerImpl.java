/*
 * Stores the subscribed circles as one JSON array under key "items". Every operation reads the
 * whole list, changes it in memory and writes the whole list back, so no cached copy has to be
 * kept in step. Adding first removes any entry with the same srpId, which keeps srpIds unique.
 */
package subscribe;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.module.SuberedItemInfo;

import java.util.List;

/** Keeps the subscribed circles as JSON in the "subscribe" preferences. */
public class SubscribeManagerImpl implements SubscribeManager {

    private SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences("subscribe", Context.MODE_PRIVATE);
    }

    public List<SuberedItemInfo> getSubscribed() {
        // A missing key parses as "[]", so a fresh install gives an empty list rather than null.
        return new Gson().fromJson(prefs().getString("items", "[]"), new TypeToken<List<SuberedItemInfo>>() {}.getType());
    }

    @Override
    public void addSubscribed(SuberedItemInfo item) {
        // Removing first drops an older entry with the same srpId, so adding the same circle twice
        // keeps one entry and moves it to the end.
        removeSubscribed(item);
        // This reads again after removeSubscribed has saved. apply has already updated the
        // in-memory preferences, so this list lacks the removed entry.
        List<SuberedItemInfo> items = getSubscribed();
        items.add(item);
        save(items);
    }

    @Override
    public void removeSubscribed(SuberedItemInfo item) {
        List<SuberedItemInfo> items = getSubscribed();
        // Matching uses srpId only; the item's other fields play no part.
        items.removeIf(i -> i.getSrpId().equals(item.getSrpId()));
        save(items);
    }

    private void save(List<SuberedItemInfo> items) {
        // Overwrites the whole stored array.
        prefs().edit().putString("items", new Gson().toJson(items)).apply();
    }
}
