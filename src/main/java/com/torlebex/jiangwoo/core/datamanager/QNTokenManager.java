/*
 * Lazily created singleton that holds an upload token string. Its clear does nothing, so both the
 * token and the instance survive it.
 */
package com.torlebex.jiangwoo.core.datamanager;

public class QNTokenManager extends DataManager {

    private static QNTokenManager instance = null;

    private String uploadToken="";

    private QNTokenManager() {
    }

    public static QNTokenManager getInstance(){
        if (instance == null){
            synchronized (QNTokenManager.class){
                if (instance==null){
                    instance = new QNTokenManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void clear() {

    }
}
