/* Stand-in for the EaseMob 2.x chat SDK (com.easemob), which no registry serves: only what the app calls. */
package com.easemob.chat;

/** No local group store here: nothing to load. */
public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
    }
}
