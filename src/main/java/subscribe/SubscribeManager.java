/*
 * The contract for the local subscription list, where removal finds a circle by its srpId.
 */
package subscribe;

import com.veldania.souyue.module.SuberedItemInfo;

/** The local list of the circles the user subscribed. */
public interface SubscribeManager {

    void addSubscribed(SuberedItemInfo item);

    /** Removes the item with the same srpId. */
    void removeSubscribed(SuberedItemInfo item);
}
