package unnamed;

import com.talralio.apartmentsabc.greendao.DaoSession;
import com.talralio.apartmentsabc.scanidentify.db.ScanIdentifyDbManager;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Generic helper for one greenDAO entity type (any key type; load/queryById take Long keys). insert goes through the given dao,
 * while the other operations use the shared DaoSession.
 */
public class EntityDao<T> {
    public AbstractDao<T, ?> dao; //实体类Dao方法
    public DaoSession daoSession; //操作数据库的对象
    public static final String TAG = "gfe";
    public Class<T> entityClass;

    public EntityDao(Class<T> cls, AbstractDao<T, ?> dao) {
        // The session comes from the ScanIdentifyDbManager singleton, so every EntityDao shares
        // the same session.
        daoSession = ScanIdentifyDbManager.getInstance().getDaoSession();
        entityClass = cls;
        this.dao = dao;
    }

    /**
     * 添加该条数据
     *
     * @param bean 实体类
     */
    public boolean insert(T bean) {
        long insert = dao.insert(bean);
        // A returned row id of -1 counts as failure. Any other value counts as success.
        boolean isOk = insert != -1;
        Logger2.info(TAG, "insert data :" + isOk + "-->" + bean.toString());
        return isOk;
    }

    /**
     * 查询
     *
     * @param where where集合
     */
    public List<T> query(org.greenrobot.greendao.query.WhereCondition... where) {
        return daoSession.queryBuilder(entityClass).where(where[0], java.util.Arrays.copyOfRange(where, 1, where.length)).list();
    }

    /**
     * 更新
     */
    public boolean update(T bean) {

        // Exceptions are printed and turned into false, so callers only ever see a boolean.
        try {
            daoSession.update(bean);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除
     */
    public boolean delete(T bean) {
        try {
            daoSession.delete(bean);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 该方法使用Long类型主键，加载对应数据
     */
    public T load(long id) {
        // Loads by entity class and primary key through the session.
        return daoSession.load(entityClass, id);
    }

    /**
     * All rows, newest first: ordered descending by the given column (for example Time).
     */
    public List<T> queryAllOrderBy(org.greenrobot.greendao.Property property) {
        return dao.queryBuilder().orderDesc(property).list();
    }

    /** The row with the given Long primary key, or null. */
    public T queryById(long id) {
        return load(id);
    }
}
