/*
 * An IConnection that also reports which PoolType backs it.
 */
package lib.database.pool;

import lib.database.IConnection;
import lib.database.PoolType;

public interface IConnectionPool extends IConnection
{

  public abstract PoolType getType();

}
