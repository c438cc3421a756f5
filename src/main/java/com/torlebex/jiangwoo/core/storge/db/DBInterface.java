/*
 * Gives access to a per-user SQLite database and reports reads through EventBus. initDbHelp must
 * run first, because every read and write goes through isInitOk, which throws RuntimeException
 * while no helper is open. Each insert method writes its rows, then calls the matching read, which
 * loads the table again and posts a success ResultEvent with the caller's tag. A read of an empty
 * table posts nothing. Shopping cart rows post no events; they are returned or replaced directly.
 */
package com.torlebex.jiangwoo.core.storge.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torlebex.jiangwoo.base.db.dao.CategoryDao;
import com.torlebex.jiangwoo.base.db.dao.DaoMaster;
import com.torlebex.jiangwoo.base.db.dao.DaoSession;
import com.torlebex.jiangwoo.base.db.dao.HeadlineDao;
import com.torlebex.jiangwoo.base.db.dao.ProductDao;
import com.torlebex.jiangwoo.base.db.dao.ShoppingCartProductDao;
import com.torlebex.jiangwoo.base.db.dao.SpaceDao;
import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.db.entity.HeadlineEntity;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.db.entity.SpaceEntity;
import com.torlebex.jiangwoo.base.model.Category;
import com.torlebex.jiangwoo.base.model.HeadLines;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.base.model.SpaceJsonBean;
import com.torlebex.jiangwoo.core.event.ResultEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DBInterface {

    private static DBInterface dbInterface = null;

    /**
     * -1 means no database is open. close resets it to -1, so the next initDbHelp reopens the file
     * even for the same user.
     */
    private int loginUserId = -1;
    private EventBus eventBus;
    private DaoMaster.DevOpenHelper openHelper;

    private DBInterface() {
        eventBus = EventBus.getDefault();
    }

    public static DBInterface getInstance() {
        if (dbInterface == null) {
            synchronized (DBInterface.class) {
                if (dbInterface == null) {
                    dbInterface = new DBInterface();
                }
            }
        }
        return dbInterface;
    }

    /**
     * Does nothing when no helper is open.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            loginUserId = -1;
        }
    }

    /**
     * A repeated call with the current user id keeps the open helper. A new id closes the old
     * helper and opens one file per user; for example, id 42 gives jw_42.db. An id of -1 equals
     * the starting value, so no helper is created for it.
     */
    public void initDbHelp(Context ctx, int userId) {
        if (ctx == null) {
            throw new RuntimeException("#DBInterface# init DB exception!");
        }
        if (loginUserId != userId) {
            close();
            loginUserId = userId;
            String DBName = "jw_" + userId + ".db";
            openHelper = new DaoMaster.DevOpenHelper(ctx, DBName, null);
        }
    }

    /**
     * Each call builds a new DaoMaster and session over the helper's database, so no session is
     * kept between calls.
     */
    private DaoSession openReadableDb() {
        isInitOk();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    private DaoSession openWritableDb() {
        isInitOk();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * 判断数据库是否初始化成功
     */
    private void isInitOk() {
        if (openHelper == null) {
            throw new RuntimeException("DBInterface#isInit not success or start,cause by openHelper is null");
        }
    }

    /*----------------------HeadLines-----------------------*/
    public void insertOrReplaceHeadlineEntity(List<HeadlineEntity> list, String tag) {
        // A null list throws here. After the write, the whole table is read back, so the posted
        // event holds every stored headline, not only the new ones.
        if (list.size() > 0) {
            DaoSession session = openWritableDb();
            HeadlineDao headlineDao = session.getHeadlineDao();
            headlineDao.insertOrReplaceInTx(list);
            getHeadLines(tag);
        }
    }

    public void getHeadLines(String tag) {
        DaoSession session = openReadableDb();
        HeadlineDao headlineDao = session.getHeadlineDao();
        HeadLines headLines = new HeadLines();
        List<HeadlineEntity> list = headlineDao.loadAll();
        if (list != null && list.size() > 0) {
            // Reverses the order loadAll returns, so the last loaded row comes first.
            Collections.reverse(list);
            headLines.setHeadlines(list);
            triggerSuccessEvent(headLines, tag);
        }
    }

    /*----------------------HeadLines-----------------------*/


    /*----------------------Products-----------------------*/
    public void insertOrReplaceProductEntity(List<ProductEntity> list, String type, String tag) {
        if (list.size() > 0) {
            // The type is checked only for non-empty lists, and a null type throws
            // NullPointerException from equals.
            if (!type.equals("jiangwoo") && !type.equals("external")) {
                throw new RuntimeException("参数错误：type值只能为 jiangwoo 或 external");
            }
            DaoSession session = openWritableDb();
            ProductDao productDao = session.getProductDao();
            productDao.insertOrReplaceInTx(list);
            getProductEntitiesByType(tag, type);
        }
    }

    public void getProductEntitiesByType(String tag, String type) {
        if (!type.equals("jiangwoo") && !type.equals("external")) {
            throw new RuntimeException("参数错误：type值只能为 jiangwoo 或 external");
        }
        DaoSession session = openReadableDb();
        ProductDao productDao = session.getProductDao();
        ProductJsonBean products = new ProductJsonBean();
        // Keeps only rows whose Source equals type, in ascending Location_for_order order; unlike
        // the other tables, these rows are not reversed.
        List<ProductEntity> list = productDao.queryBuilder().where(ProductDao.Properties.Source.eq(type)).orderAsc(ProductDao.Properties.Location_for_order).build().list();
        if (list != null && list.size() > 0) {
            products.setProducts(list);
            triggerSuccessEvent(products, tag);
        }
    }
    /*----------------------Products-----------------------*/


    /*---------------------Category------------------------*/
    public void insertOrReplaceCategoryEntity(List<CategoryEntity> list, String tag) {
        if (list.size() > 0) {
            DaoSession session = openWritableDb();
            CategoryDao categoryDao = session.getCategoryDao();
            // Deleting first leaves the table holding exactly the new list, so categories missing
            // from it are gone.
            categoryDao.deleteAll();
            categoryDao.insertOrReplaceInTx(list);
            getCategory(tag);
        }
    }

    public void getCategory(String tag) {
        DaoSession session = openReadableDb();
        CategoryDao categoryDao = session.getCategoryDao();
        Category category = new Category();
        List<CategoryEntity> list = categoryDao.loadAll();
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
            category.setCategories(list);
            triggerSuccessEvent(category, tag);
        }
    }
    /*---------------------Category------------------------*/

    /*---------------------Spaces------------------------*/
    public void insertOrReplaceSpaceEntity(List<SpaceEntity> list, int totals, String tag) {
        if (list.size() > 0) {
            DaoSession session = openWritableDb();
            SpaceDao spaceDao = session.getSpaceDao();
            spaceDao.insertOrReplaceInTx(list);
            getSpaceEntities(tag, totals);
        }
    }

    public void getSpaceEntities(String tag, int totals) {
        DaoSession session = openReadableDb();
        SpaceDao spaceDao = session.getSpaceDao();
        SpaceJsonBean spaceJsonBean = new SpaceJsonBean();
        List<SpaceEntity> list = spaceDao.queryBuilder().orderAsc(SpaceDao.Properties.Position).list();
        if (list != null && list.size() > 0) {
            // Ascending Position reversed gives descending order, and then the first totals rows
            // are kept; for example, positions 1 to 5 with totals 3 give 5, 4, 3. A totals above
            // the size keeps every row, 0 posts an empty list, and a negative value makes subList
            // throw.
            Collections.reverse(list);
            spaceJsonBean.setSpaces(list.subList(0, Math.min(totals, list.size())));
            triggerSuccessEvent(spaceJsonBean, tag);
        }
    }
    /*---------------------Spaces------------------------*/

    /*---------------------ShoppingCartProductEntities------------------------*/
    public void insertOrReplaceAllShoppingCartProductEntity(List<ShoppingCartProductEntity> shoppingCartProductEntityList) {
        DaoSession daoSession = openWritableDb();
        ShoppingCartProductDao dao = daoSession.getShoppingCartProductDao();
        // The saved rows are exactly the list: rows absent from it are deleted first.
        dao.deleteAll();
        dao.insertOrReplaceInTx(shoppingCartProductEntityList);
    }

    public List<ShoppingCartProductEntity> getShoppingCartEntityList() {
        DaoSession session = openReadableDb();
        ShoppingCartProductDao dao = session.getShoppingCartProductDao();
        List<ShoppingCartProductEntity> list = dao.loadAll();
        // Unlike the reads above, this returns the list even when it is empty and posts no event.
        Collections.reverse(list);
        return list;
    }
    /*---------------------ShoppingCartProductEntities------------------------*/

    private void triggerSuccessEvent(Object object, String tag) {
        // Every event from this class is marked SUCCESS and DB, and goes to the default bus taken
        // in the constructor.
        ResultEvent resultEvent = new ResultEvent(object, tag, ResultEvent.ResultType.SUCCESS, ResultEvent.FromType.DB);
        eventBus.post(resultEvent);
    }
}
