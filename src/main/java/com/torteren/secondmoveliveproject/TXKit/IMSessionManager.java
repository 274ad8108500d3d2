package com.torteren.secondmoveliveproject.TXKit;

/**
 * The signed-in user's IM session: keeps the own avatar the chat pages show.
 */
public class IMSessionManager {
    private static final IMSessionManager instance = new IMSessionManager();
    private String avatar;

    public static IMSessionManager getInstance() {
        return instance;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
