/*
 * Copies row data between JDBC results and subclasses whose public instance fields act as columns,
 * and every subclass must have an all-uppercase simple name. Set(VBIStatement) sends field values
 * out to a statement in the order reflection yields them. Values come in from a ResultSet through
 * Set(ResultSet), which uses a cached per-class column map, or through Select, which converts
 * values with the Oracle type table and matches field names ignoring case. Two static caches, each
 * guarded by a synchronized block, hold each class's reflected fields, and an int bitmask records
 * the row status.
 */
package lib.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.TreeMap;

import lib.VBI;
import lib.type.VBIDatetime;
import lib.type.VBIPersistenceOracleTypes;
import lib.type.VBITypes;
import lib.type.VeSInteger;
import lib.type.VeSString;

public abstract class VBIRow {

	/**
	 * These are bit flags combined in in_row_status: QUERIED, NEW and MODIFIED use low bits and
	 * DELETED uses 0x80, so a row can be modified and deleted at the same time.
	 */
	public static final int STATUS_QUERIED	 = 0x1;
	public static final int STATUS_NEW		 = 0x2;
	public static final int STATUS_MODIFIED	 = 0x4;
	public static final int STATUS_DELETED	 = 0x80;

	private final String is_class_name;

	private VBIDatabaseConnection io_connection;
	private VBIStatement io_statement = null;
	private ResultSet io_resultset = null;
	private int in_row_status;
	private int[] in_column_status;

	/*
	 * Columns
	 */
	public VeSInteger Sequencial = null;
	/**
	 * These public instance fields are inherited by every subclass, so they appear in each
	 * subclass's column map and among the values sent by Set(VBIStatement).
	 */
	public VBIDatetime Data_Atual = null;
	public String Usuario = null;

	/**
	 * Keeps the text after the last dot of the runtime class name and rejects it unless
	 * uppercasing leaves it unchanged: CLIENTE passes and Cliente throws IllegalArgumentException,
	 * so every subclass constructor runs this check.
	 */
	public VBIRow() {

		// Ignore namespace for complex packages
		String ls_class_name = this.getClass().getName();
		ls_class_name = ls_class_name.substring(ls_class_name.lastIndexOf('.') + 1);
		if(!ls_class_name.equals(ls_class_name.toUpperCase())) {
			throw new IllegalArgumentException("Class name (" + ls_class_name + ") must have only uppercase characters");
		}
		this.is_class_name = ls_class_name;
	}
	public VBIRow(VeSInteger Sequencial, VBIDatetime Data_Atual, String Usuario) {
		this();
		this.Sequencial = Sequencial;
		this.Data_Atual = Data_Atual;
		this.Usuario = Usuario;
	}
	/*
	 * @param	ao_connection
	 *			Database connection
	 */
	protected VBIRow(VBIDatabaseConnection ao_connection, VBIStatement ao_statement) throws VeSDatabaseSqlException {
		this();
		this.io_connection = ao_connection;
		this.io_statement = ao_statement;
	}
	/**
	 * Each close has its own try, so the statement is still closed even when closing the result
	 * set throws, and every exception is ignored.
	 */
	@Override
	protected 
	final 
	void finalize() {
		try {this.io_resultset.close();} catch(Exception tw_close2_exept) {}
		try {this.io_statement.Close();} catch(Exception tw_close2_exept) {}
	}
	/* *************************************************************************
	 * Row status control
	 */
	public final int StatusGet() {
		return this.in_row_status;
	}
	public final boolean Queried() {
		// Mask 0x83 covers QUERIED, NEW and DELETED, so this is true only when QUERIED alone of
		// those is set: status 0x5 masks to 0x1 and passes, while 0x81 fails.
		if((this.in_row_status & 0x83) == VBIRow.STATUS_QUERIED)
			return true;
		return false;
	}
	public final boolean New() {
		// This is true only for NEW with QUERIED and DELETED clear: 0x6 masks to 0x2 and passes,
		// while 0x3 stays 0x3 and fails.
		if((this.in_row_status & 0x83) == VBIRow.STATUS_NEW)
			return true;
		return false;
	}
	public final boolean Modified() {
		// Mask 0x84 ignores QUERIED and NEW, so a queried or new row that is also modified counts,
		// but status 0x84 masks to 0x84 and fails.
		if((this.in_row_status & 0x84) == VBIRow.STATUS_MODIFIED)
			return true;
		return false;
	}
	public final boolean Deleted() {
		if((this.in_row_status & VBIRow.STATUS_DELETED) == VBIRow.STATUS_DELETED)
			return true;
		return false;
	}
	/* *************************************************************************
	 * Transfer objects to and from the builtin statement and resultset.
	 * 
	 * Columns also may be treated as variables on an VBIRow
	 */
	 /*
      * TODO Ver se tem problema os outros metodos ignorarem os atributos public
      *    que n\u00e3o s\u00e3o colunas
      * @param  ao_stm
      */
	 public final void Set(VBIStatement ao_stm) throws VeSDatabaseSqlException {
		VBIRow.Set(ao_stm, this);
	 }
	 /*
      * TODO Ver se tem problema os outros metodos ignorarem os atributos public
      *    que n\u00e3o s\u00e3o colunas
      * @param  ao_stm
      */
	 public final static void Set(VBIStatement ao_stm, VBIRow ao_row) throws VeSDatabaseSqlException {
      // As propriedades que aparecem aqui devem aparecer na mesma ordem que colocadas no SQL (ao_stm)
      // The values of the fields, the static constants (STATUS_...) left out
      final ArrayList<Object> lo_values = new ArrayList<Object>();
      // getFields also returns the public static STATUS_ constants, which the check below drops.
      // The remaining values, including the inherited Sequencial, Data_Atual and Usuario, follow
      // the order getFields returns, and the statement's parameters must match that order.
      try {
         for(Field lo_field : VBIRow.PropertiesRegister(ao_row))
            if(!Modifier.isStatic(lo_field.getModifiers()))
               lo_values.add(lo_field.get(ao_row));
      } catch (IllegalAccessException ex) {
         throw new VeSDatabaseSqlException("Fields of \"" + ao_row.getClass().getName() + "\" not readable", ex);
      }
      // All field values, null ones included, go to the statement as one array in a single call.
      ao_stm.Set(lo_values.toArray());
	 }
	 public final VBIRow Set(ResultSet ao_rst) {
		return VBIRow.Set(ao_rst, this);
	 }
	 public final static VBIRow Set(ResultSet ao_rst, VBIRow ao_row) {
		// The map holds only fields whose modifiers are exactly public, keyed by the exact field
		// name, so each lookup depends on how CapitalLetterInitiateSet shapes the column name.
		TreeMap<String/*field*/, VBIColumn/*column*/> lo_map_columns = VBIRow.ColumnsRegister(ao_row);
		try {
         VBIColumn lo_column = null;
         ResultSetMetaData lo_columns = ao_rst.getMetaData();
         for(int ln_index = 1; ln_index <= lo_columns.getColumnCount(); ln_index ++) {
            VBI.Trace("e " + lo_columns.getColumnCount() + " | Name=" + lo_columns.getColumnName(ln_index) + " | Type=" + lo_columns.getColumnType(ln_index) + " | CatalogName=" + lo_columns.getCatalogName(ln_index) + " | ClassName=" + lo_columns.getColumnClassName(ln_index) + " | TableName=" + lo_columns.getTableName(ln_index) + " | SchemaName=" + lo_columns.getSchemaName(ln_index) + " | Precision=" + lo_columns.getPrecision(ln_index) + " | Scale=" + lo_columns.getScale(ln_index));
            if((lo_column = lo_map_columns.get(VeSString.CapitalLetterInitiateSet(lo_columns.getColumnName(ln_index)))) != null) {
               try {
                  // VBIColumn.Get reads the named column converted to the field's declared type. A
                  // failure here is printed and the loop moves on to the next column.
                  lo_column.io_field.set(ao_row, VBIColumn.Get(lo_column.io_field.getType(), ao_rst, lo_columns.getColumnName(ln_index)));
               } catch (Exception i) {
						i.printStackTrace();
					}
            } else
               VBI.Trace("h Column \"" + VeSString.CapitalLetterInitiateSet(lo_columns.getColumnName(ln_index)) + "\" not " + "defined on \"" + ao_row.getClass().getCanonicalName() + "\"");
         }
		} catch (SQLException i) {
			// A metadata or read error ends the loop and is printed, and the row is still returned
			// with whatever fields were set before the error.
			i.printStackTrace();
		}
		return ao_row;
	}

  // Column cache per row class name
  final static private TreeMap<String /*classname*/, TreeMap<String /*field*/, VBIColumn/*column*/>> COLUMNS = new TreeMap<String, TreeMap<String, VBIColumn>>();
  /**
   * Builds the map once per class name while holding the COLUMNS lock and reuses it afterwards.
   * Requiring modifiers to equal PUBLIC excludes static or final fields, so the STATUS_ constants
   * never become columns.
   */
  final static private TreeMap<String, VBIColumn> ColumnsRegister(VBIRow ao_row) {
	  TreeMap<String, VBIColumn> lo_map_columns = null;
	  synchronized(VBIRow.COLUMNS) {
		  if((lo_map_columns = VBIRow.COLUMNS.get(ao_row.getClass().getName())) == null) {
         lo_map_columns = new TreeMap<String, VBIColumn>();
         for(Field lo_field : ao_row.getClass().getFields()) {
            if(lo_field.getModifiers() == Modifier.PUBLIC)
               lo_map_columns.put(lo_field.getName(), new VBIColumn(lo_field));
         }
         VBIRow.COLUMNS.put(ao_row.getClass().getName(), lo_map_columns);
		  }
	  }
	  return lo_map_columns;
  }

  // Public field cache per row class name
  final static private TreeMap<String /*classname*/, ArrayList<Field>> PROPERTIES = new TreeMap<String, ArrayList<Field>>();
  /**
   * Unlike ColumnsRegister, this caches every public field, static ones included, and leaves the
   * filtering to Set(VBIStatement).
   */
  final static private ArrayList<Field> PropertiesRegister(VBIRow ao_row) {
     ArrayList<Field> lo_lst_properties = null;
     synchronized(VBIRow.PROPERTIES) {
        if((lo_lst_properties = VBIRow.PROPERTIES.get(ao_row.getClass().getName())) == null) {
           lo_lst_properties = new ArrayList<Field>();
           for(Field lo_field : ao_row.getClass().getFields()) {
        	   lo_lst_properties.add(lo_field);
           }
           VBIRow.PROPERTIES.put(ao_row.getClass().getName(), lo_lst_properties);
        }
     }
     return lo_lst_properties;
  }

   /*
    * @param ao_rst
    * @throws Exception
    */
	public final void Select(ResultSet ao_rst) throws Exception {
	   VBIRow.Select(ao_rst, this);
	}
   /*
    * 
    * @param ao_object 
    * @param ao_rst
    * @throws SQLException
    */
   public final static void Select(ResultSet ao_rst, Object ao_object) throws SQLException {
      
      // Accepts any object, not only a VBIRow, and fills its public fields from the result set's
      // columns.
      ResultSetMetaData lo_metadata = ao_rst.getMetaData();
      int ln_column = lo_metadata.getColumnCount();
      
      for(int ln_1 = 1; ln_1 <= ln_column; ln_1++) {
         String ls_column_name = lo_metadata.getColumnName(ln_1);
         String ls_class_name = lo_metadata.getColumnClassName(ln_1);
         // The column's JDBC class name picks a converter from ORACLE_OBJECTS. A column whose
         // class name has no entry, or whose converted value is null, leaves the target field
         // untouched.
         VBITypes lo_type = VBIPersistenceOracleTypes.ORACLE_OBJECTS.get(ls_class_name);
         if (lo_type != null) {
        	    lo_type.ValueSet(ao_rst, ls_column_name);
            Object lo_value = lo_type.ValueGet();
            if (lo_value != null) {
            	    Field[] lo_lst_field = ao_object.getClass().getFields();
            	
            	    Field lo_field = null;
            	    // Scans the public fields until the first whose name equals the column name
            	    // ignoring case, so column NOME matches field Nome.
            	    for (int ln_2 = 0; ln_2 < lo_lst_field.length && lo_field == null; ln_2++) {
            		    lo_field = lo_lst_field[ln_2].getName().toUpperCase().equals(ls_column_name.toUpperCase()) ? lo_lst_field[ln_2] : null;
            	    }
            	
            	    if (lo_field != null) {
            	    	    try {
            	    	    	    // A CHAR column feeding a Boolean field becomes true only for
            	    	    	    // the exact text S and false otherwise. For a Character field
            	    	    	    // the first character is taken, and an empty string throws an
            	    	    	    // index error that the catch below traces.
            	    	    	    if(lo_metadata.getColumnType(ln_1) == Types.CHAR && lo_field.getType() == Boolean.class) {
            	    	    		   lo_value = "S".equals(lo_value);                                           
            	    	    	    } else if (lo_metadata.getColumnType(ln_1) == Types.CHAR && lo_field.getType() == Character.class) {
       	    	    	    	    lo_value = ((String)lo_value).toCharArray()[0];
       	    	    	    }
            	    	    	
            	    	    	    lo_field.set(ao_object, lo_value);
            	    	    }catch(Exception ex) {
            	    	    	    // Any conversion or assignment failure is only traced, so the
            	    	    	    // remaining columns are still copied.
            	    	    	    VBI.Trace(ls_class_name + ": " + lo_value);
            	    	    	    VBI.Trace("Problema ao carregar conte\u00fado na vari\u00e1vel " + lo_field.getName() + ": " + ex.getMessage());
            	    	    }
            	    }
            }
         }
      }
   }
}
