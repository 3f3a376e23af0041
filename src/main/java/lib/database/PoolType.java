package lib.database;

/**
 * DBConnection pool.
 * DESTAXA: Transaction components
 *     Checked before submitting the transaction to the database.
 *     Cached, and used when needed.
 * HIKARI: Database connections components.
 *      Fixed, pre created and used when needed. (HikariCP).  
 */
public enum PoolType {
    /**
     * Declaration order fixes ordinal values. Reordering changes ordinal() and any stored
     * ordinals.
     */
    NONE,
    DESTAXA,
    HIKARI;
}
