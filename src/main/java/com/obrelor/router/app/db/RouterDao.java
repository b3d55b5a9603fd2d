package com.obrelor.router.app.db;

import com.obrelor.router.network.net.data.RouterData;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 处理路由器数据库的接口
 */

public interface RouterDao {
    /**
     * 更新路由器数据
     * @param key  路由器数据的键
     * @param routerData 路由器数据
     */
    void updateUser(String key, RouterData routerData) throws SQLException;

    /**
     * 获取全部的路由器数据
     * @throws SQLException
     */
    ArrayList<RouterData> getAllUser()throws SQLException;

    /**
     * 删除所有的数据
     * @throws SQLException
     */
    void deleteAll() throws SQLException;

    /**
     * 插入路由器数据
     * @throws SQLException
     */
    void insert(RouterData routerData) throws SQLException ;

    /**
     * Asynchronous form of insert. The call can return before the data is stored.
     */
    void insertRouterDataAsync(RouterData routerData) throws SQLException ;

    /**
     * Releases the Realm used by the implementation.
     */
    void closeRealm();

    /**
     * 更新数据库中的路由器数据
     * @throws SQLException
     */
    RouterData updateUser(RouterData routerData)throws SQLException;
}
