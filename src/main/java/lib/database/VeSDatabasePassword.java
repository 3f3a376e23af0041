/*
 * Interface whose one method maps a user and password to a VBIDatabaseUserPassword holder with
 * final fields, and may refuse the input by throwing VeSDatabaseSqlException.
 */
package lib.database;

public interface VeSDatabasePassword
{
    public final class VBIDatabaseUserPassword
    {
        public final String is_user;
        public final String is_password;

        public VBIDatabaseUserPassword(String as_user, String as_password)
        {
            super();
            this.is_user = as_user;
            this.is_password = as_password;
        }
    }

    public VBIDatabaseUserPassword UserPasswordFormat(String as_user, String as_password)
            throws VeSDatabaseSqlException;
}
