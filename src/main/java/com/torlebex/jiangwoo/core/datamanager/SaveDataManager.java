/*
 * Hands lists to DBInterface for storage and drops null or empty lists before any database work.
 * Each save runs on the calling thread. DBInterface writes the rows, reads the table back and
 * posts a success ResultEvent carrying the given tag. A skipped save therefore posts no event at
 * all.
 */
package com.torlebex.jiangwoo.core.datamanager;

import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;
import com.torlebex.jiangwoo.core.storge.db.DBInterface;

import java.util.List;

public class SaveDataManager extends DataManager {

    private static SaveDataManager instance = null;

    private DBInterface dbInterface = DBInterface.getInstance();

    public static SaveDataManager getInstance(){
        if (instance==null){
            synchronized (SaveDataManager.class){
                if (instance==null){
                    instance = new SaveDataManager();
                }
            }
        }
        return instance;
    }

    private SaveDataManager() {

    }

    public void saveHeadLinesToDB(List<HeadlineEntity> headlineEntityArrayList, String tag){
        if (headlineEntityArrayList!=null&&headlineEntityArrayList.size()>0){
            dbInterface.insertOrReplaceHeadlineEntity(headlineEntityArrayList,tag);
        }
    }

    /**
     * type must be jiangwoo or external, or DBInterface throws. The same value then picks which
     * rows are read back.
     */
    public void saveProductToDB(List<ProductEntity> productEntityList,String type,String tag){
        if (productEntityList!=null&&productEntityList.size()>0){
            dbInterface.insertOrReplaceProductEntity(productEntityList,type,tag);
        }
    }

    /**
     * num caps how many spaces the posted event carries, counting down from the highest Position
     * value.
     */
    public void saveSpaceToDB(List<SpaceEntity> spaceEntities,int num,String tag){
        if (spaceEntities!=null&&spaceEntities.size()>0){
            dbInterface.insertOrReplaceSpaceEntity(spaceEntities,num,tag);
        }
    }

    public void saveCategoriesToDB(List<CategoryEntity> categoryEntityList,String tag){
        if (categoryEntityList!=null&&categoryEntityList.size()>0){
            dbInterface.insertOrReplaceCategoryEntity(categoryEntityList, tag);
        }
    }

    @Override
    public void clear() {
        instance = null;
    }
}
