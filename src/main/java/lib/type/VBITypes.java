package lib.type;

import java.sql.SQLException;
import java.util.TreeMap;

import lib.VeSUtil;

/**
 * Interface para guardar información en los campos de la instancia de una clase VBC
 */
public interface VBITypes
{
  /**
   * Separador para valor en array del campo
   */
  public static final String SPLIT = ";";
  
  /**
   * Tabla de convertidores por tipo de objeto a registrar en el campo de la clase
   */
  public final static TreeMap<String, VBITypes> PRIMITIVE_OBJECTS = new TreeMap<String, VBITypes>()
  {
    {
      // Entries are keyed by canonical class name, so arrays use names like "java.lang.String[]"
      // and primitives use "int" or "boolean". Each entry is one shared converter holding its own
      // value, so a ValueSet through the map replaces what every other reader of that entry gets.
      this.put(String.class.getCanonicalName(), new VBITypeString());
      this.put(Integer.class.getCanonicalName(), new VBITypeInteger());
      this.put(VeSInteger.class.getCanonicalName(), new VBITypeVeSInteger());
      this.put(VeSDecimal.class.getCanonicalName(), new VBITypeVeSDecimal());
      this.put(Boolean.class.getCanonicalName(), new VBITypeBoolean());
      this.put(String[].class.getCanonicalName(), new VBITypeStringArray());
      this.put(VeSInteger[].class.getCanonicalName(), new VBITypeVeSIntegerArray());
      this.put(int.class.getCanonicalName(), new VBITypeIntegerPrimitive());
      this.put(VBIDatetime.class.getCanonicalName(), new VBITypeVBIDatetime());
      this.put(VBIPeriod.class.getCanonicalName(), new VBITypeVBIPeriod());
      this.put(VeSDecimal[].class.getCanonicalName(), new VBITypeVeSDecimalArray());
      this.put(Short.class.getCanonicalName(), new VBITypeShort());
      this.put(Short[].class.getCanonicalName(), new VBITypeShortArray());
      this.put(Character.class.getCanonicalName(), new VBITypeCharacter());
      this.put(Long.class.getCanonicalName(), new VBITypeLong());
      this.put(Long[].class.getCanonicalName(), new VBITypeLongArray());
      this.put(Boolean[].class.getCanonicalName(), new VBITypeBooleanArray());
      this.put(boolean.class.getCanonicalName(), new VBITypeBooleanPrimitive());
      this.put(Byte.class.getCanonicalName(), new VBITypeByteObject());
      this.put(Byte[].class.getCanonicalName(), new VBITypeByteObjectArray());
      this.put(byte[].class.getCanonicalName(), new VBITypeBytePrimitive());
      this.put(byte[][].class.getCanonicalName(), new VBITypeBytePrimitiveArray());
    }
  };
  
  
  /**
   * Convertir el valor almacenado en un texto para usar en una sentencia SQL.
   * 
   * @return
   * Valor formateado del campo.
   */
  public Object Format();

  /**
   * Almacenar el valor a usar en el campo de la instancia de clase VBC.
   * 
   * @param ao_value
   * Valor del campo.
   * 
   * @param as_mask
   * Máscara de los valores en los campos de texto.
   * 
   * @throws SQLException
   * <ul>
   * <li>Algún valor no se puede convertir al tipo de dato indicado.</li>
   * </ul>
   */
  public void ValueSet(Object ao_value, String as_mask) throws SQLException;
  
  /**
   * Obtener el valor registrado para el objeto para campo de la clase.
   * 
   * @return
   * Valor registrado en el campo.
   * 
   * @throws SQLException
   * <ul>
   * <li>El valor existente no se puede convertir al tipo de dato indicado.</li>
   * </ul>
   */
  public Object ValueGet() throws SQLException;
  
  /**
   * Convertidor de cadenas a periodo para su uso en el campo de la clase. 
   */
  final class VBITypeVBIPeriod implements VBITypes
  {
    /**
     * Valor del periodo almacenado.
     */
    private VBIPeriod id_value = null;
    
    @Override
    public final String Format()
    {
      // Requires a stored period. The seven fields are joined by SPLIT in the same order ValueSet
      // reads them back.
      return new StringBuilder(String.valueOf(id_value.in_year)).append(SPLIT).append(id_value.in_month).append(SPLIT).append(id_value.in_day).append(SPLIT).append(id_value.in_hour).append(SPLIT).append(id_value.in_minute).append(SPLIT).append(id_value.in_second).append(SPLIT).append(id_value.in_millisecond).toString();
    }
    @Override
    public final VBIPeriod ValueGet()
    {
      return id_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_period = ((String)ao_value).split(SPLIT);
      
      // Exactly seven parts are needed, in the order year, month, day, hour, minute, second,
      // millisecond that Format writes; any other count stores null. Because split drops trailing
      // empty strings, "1;2;3;4;5;6;" has six parts and stores null. A non-numeric part throws
      // NumberFormatException.
      this.id_value = ls_period.length == 7 ? new VBIPeriod(Long.parseLong(ls_period[0].trim()), Long.parseLong(ls_period[1].trim()),
                                                            Long.parseLong(ls_period[2].trim()), Long.parseLong(ls_period[3].trim()),
                                                            Long.parseLong(ls_period[4].trim()), Long.parseLong(ls_period[5].trim()), Long.parseLong(ls_period[6].trim())) : null;
    }
  }
  
  /**
   * Convertidor de cadenas a fechas para su uso en el campo de la clase. 
   */
  final class VBITypeVBIDatetime implements VBITypes
  {
    /**
     * Mascara para el formato de las fechas.
     */
    private String is_mask;
    /**
     * Tipo de dato que contiene la fecha.
     */
    private VBIDatetime id_value = null;
    
    @Override
    public final String Format()
    {
      // The mask kept by ValueSet is applied here, and the result replaces the stored value, so
      // after Format the value returned by ValueGet is the masked one.
      if (this.is_mask != null)  this.id_value = new VBIDatetime(this.id_value.toString(this.is_mask));
      
      return this.id_value.toStringWithMask();
    }
    @Override
    public final VBIDatetime ValueGet()
    {
      return id_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // The mask is only kept for Format; parsing does not use it.
      this.is_mask = as_mask;
      
      this.id_value = new VBIDatetime((String)ao_value);
    }
  }

  /**
   * Convertidor de cadenas a Vector de cadenas para su uso en el campo de la clase. 
   */
  final class VBITypeStringArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private String[] is_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ArrayToString(this.is_value);
    }
    @Override
    public final String[] ValueGet()
    {
      return this.is_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Empty input gives a one-element array holding "", unlike the other array converters, which
      // keep their previous value. Trailing empty parts are dropped.
      this.is_value = ((String)ao_value).split(SPLIT);
    }
  }
  /**
   * Convertidor de cadenas a texto para su uso en el campo de la clase. 
   */
  final class VBITypeString implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private String is_value = null;
    
    @Override
    public final String Format()
    {
      // Returns the text exactly as stored, with no quoting added.
      return this.ValueGet();
    }
    @Override
    public final String ValueGet()
    {
      return this.is_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      this.is_value = (String)ao_value;
    }
  }
  /**
   * Convertidor de cadenas a Entero para su uso en el campo de la clase. 
   */
  final class VBITypeInteger implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Integer in_value = null;
    
    @Override
    public final Integer Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Integer ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Throws NumberFormatException for text that is not a decimal int, including values beyond
      // the int range.
      this.in_value = Integer.valueOf((String)ao_value);
    }
  }
  /**
   * Convertidor de cadenas a Entero para su uso en el campo de la clase. 
   */
  final class VBITypeIntegerPrimitive implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private int in_value;
    
    @Override
    public final Object Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Object ValueGet()
    {
      // The int is boxed on return, which the Object return type allows.
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // The parsed Integer is unboxed; text that is not a decimal int throws
      // NumberFormatException.
      this.in_value = Integer.valueOf((String)ao_value);
    }
  }
  /**
   * Convertidor de cadenas a Entero Grande para su uso en el campo de la clase. 
   */
  final class VBITypeVeSInteger implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private VeSInteger in_value = null;
    
    @Override
    public final VeSInteger Format()
    {
      return this.ValueGet();
    }
    @Override
    public final VeSInteger ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      this.in_value = new VeSInteger((String)ao_value);
    }
  }
  /**
   * Convertidor de cadenas a Decimal Grande para su uso en el campo de la clase. 
   */
  final class VBITypeVeSDecimal implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private VeSDecimal in_value = null;
    
    @Override
    public final String Format()
    {
      return this.in_value.format();
    }
    @Override
    public final VeSDecimal ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Digits after the last comma give the decimal cut. With no comma, digits after the last dot
      // are used, and with neither the cut is 2. "1234,56" gives 7-4-1 = 2, "12.5" gives 1 and
      // "100" gives 2. A comma anywhere wins over a later dot, so "1,234.56" gives 6.
      int ln_corte = ((String)ao_value).lastIndexOf(",") >= 0 ? ((String)ao_value).length()-((String)ao_value).lastIndexOf(",")-1 : ((String)ao_value).lastIndexOf(".") >= 0 ? ((String)ao_value).length()-((String)ao_value).lastIndexOf(".")-1 : 2;
      
      // Every comma and dot is removed before building the integer, so "1.234,56" becomes 123456
      // with a cut of 2 from the rule above.
      this.in_value = new VeSDecimal(new VeSInteger(((String)ao_value).replaceAll("[,]|[.]", "")), true, ln_corte);
    }
  }
  
  /**
   * Convertidor de cadenas a Vectro de Enteros Grande para su uso en el campo de la clase. 
   */
  final class VBITypeVeSIntegerArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private VeSInteger[] in_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ArrayToString(this.in_value);
    }
    @Override
    public final VeSInteger[] ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      // Splitting an empty string yields one empty element, and this check then leaves the array
      // as it was (null on a fresh instance). Blank elements in the middle become null, while
      // trailing separators add nothing because split drops trailing empty strings: "1;;2" has
      // three entries, "1;2;;" has two.
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.in_value = new VeSInteger[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          this.in_value[ln_1] = !ls_value[ln_1].trim().isEmpty() ? new VeSInteger(ls_value[ln_1]) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a Decimal Grande Vector para su uso en el campo de la clase. 
   */
  final class VBITypeVeSDecimalArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private VeSDecimal[] in_value = null;
    
    @Override
    public final String Format()
    {
      String[] ls_value_decimal = new String[this.in_value.length];
      
      for (int ln_1 = 0; ln_1 < this.in_value.length; ln_1++)
      {
        // Separators are stripped from each formatted element, so the text holds only the digits
        // that ValueSet turns back into a VeSInteger.
        ls_value_decimal[ln_1] = this.in_value[ln_1] != null ? this.in_value[ln_1].format().replaceAll("[,]|[.]", "") : "";
      }
      
      return VeSUtil.ArrayToString(ls_value_decimal);
    }
    @Override
    public final VeSDecimal[] ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      // Same empty-input rule as the VeSInteger array: empty text keeps the previous array.
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.in_value = new VeSDecimal[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          // Unlike the single value, each element always gets a cut of 2 whatever separators it
          // had. Separators are stripped the same way, so "12,5" and "1,25" both become 125.
          this.in_value[ln_1] = !ls_value[ln_1].trim().isEmpty() ? new VeSDecimal(new VeSInteger(ls_value[ln_1].replaceAll("[,]|[.]", "")), true, 2) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a cerrados para su uso en el campo de la clase. 
   */
  final class VBITypeBoolean implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Boolean ib_value = null;
    
    @Override
    public final Boolean Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Boolean ValueGet()
    {
      return this.ib_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // True only for "true" in any case; every other text, null included, gives false.
      this.ib_value = new Boolean((String)ao_value);
    }
  }
  
  /**
   * Convertidor de cadenas a Vector de cerrados para su uso en el campo de la clase. 
   */
  final class VBITypeBooleanArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Boolean[] ib_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ArrayToString(this.ib_value);
    }
    @Override
    public final Boolean[] ValueGet()
    {
      return this.ib_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      // Empty text keeps the previous array; "true" in any case gives true, any other non-blank
      // text gives false.
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.ib_value = new Boolean[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          this.ib_value[ln_1] = !ls_value[ln_1].trim().isEmpty() ? new Boolean(ls_value[ln_1]) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a Corto para su uso en el campo de la clase. 
   */
  final class VBITypeShort implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Short in_value = null;
    
    @Override
    public final Short Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Short ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Throws NumberFormatException for text outside -32768 to 32767 or not a number.
      this.in_value = new Short((String)ao_value);
    }
  }
  /**
   * Convertidor de cadenas a Corto Vector para su uso en el campo de la clase. 
   */
  final class VBITypeShortArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Short[] in_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ArrayToString(this.in_value);
    }
    @Override
    public final Short[] ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.in_value = new Short[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          // An element that is blank, or for which VeSUtil.Decimal returns false after an optional
          // minus sign, is stored as null instead of being parsed.
          this.in_value[ln_1] = !ls_value[ln_1].trim().isEmpty() && VeSUtil.Decimal(ls_value[ln_1].replaceFirst("^-", "")) ? new Short(ls_value[ln_1]) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a Caracter simple para su uso en el campo de la clase. 
   */
  final class VBITypeCharacter implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Character is_value = null;
    
    @Override
    public final Character Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Character ValueGet()
    {
      return this.is_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Only the first character is kept; an empty string throws StringIndexOutOfBoundsException.
      this.is_value = new Character(((String)ao_value).charAt(0));
    }
  }
  /**
   * Convertidor de cadenas a Entero Largo para su uso en el campo de la clase. 
   */
  final class VBITypeLong implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Long in_value = null;
    
    @Override
    public final Long Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Long ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Throws NumberFormatException for text that is not a decimal long.
      this.in_value = new Long((String)ao_value);
    }
  }
  /**
   * Convertidor de cadenas a Entero Largo Vector para su uso en el campo de la clase. 
   */
  final class VBITypeLongArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Long[] in_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ArrayToString(this.in_value);
    }
    @Override
    public final Long[] ValueGet()
    {
      return this.in_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      // Empty text keeps the previous array; trailing separators add no entries.
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.in_value = new Long[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          this.in_value[ln_1] = !ls_value[ln_1].trim().isEmpty() ? new Long(ls_value[ln_1]) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a cerrado simple para su uso en el campo de la clase. 
   */
  final class VBITypeBooleanPrimitive implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private boolean ib_value;
    
    @Override
    public final Object Format()
    {
      return this.ValueGet();
    }
    @Override
    public final Object ValueGet()
    {
      return this.ib_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Any text other than "true" in any case stores false.
      this.ib_value = Boolean.valueOf((String)ao_value);
    }
  }
  
  /**
   * Convertidor de cadenas a byte Hexadecimal para su uso en el campo de la clase. 
   */
  final class VBITypeByteObject implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Byte ih_value = null;
    
    @Override
    public final String Format()
    {
      // Hexadecimal, as ValueSet reads it: 127 gives "7F".
      return Integer.toString(this.ih_value, 16).toUpperCase();
    }
    @Override
    public final Byte ValueGet()
    {
      return this.ih_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      // Input for which VeSUtil.Hexadecimal returns false stores null. Parsing is base 16 within
      // the byte range, so "7F" gives 127 and "80" throws NumberFormatException.
      this.ih_value = VeSUtil.Hexadecimal((String)ao_value) ? Byte.valueOf((String)ao_value, 16) : null;
    }
  }
  
  /**
   * Convertidor de cadenas a Vector de byte Hexadecimal para su uso en el campo de la clase. 
   */
  final class VBITypeByteObjectArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private Byte[] ih_value = null;
    
    @Override
    public final String Format()
    {
      StringBuilder ls_byte_value = new StringBuilder();
      
      // Each byte in signed hexadecimal, separated by SPLIT, as ValueSet reads them: "A;7F;-1".
      for (int ln_1 = 0; ln_1 < this.ih_value.length; ln_1++)
      {
        ls_byte_value.append(ln_1 > 0 ? SPLIT : "").append(this.ih_value[ln_1] != null ? Integer.toString(this.ih_value[ln_1], 16).toUpperCase() : "");
      }
      
      return ls_byte_value.toString();
    }
    @Override
    public final Byte[] ValueGet()
    {
      return this.ih_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value = ((String)ao_value).split(SPLIT);
      
      if (ls_value.length != 1 || !ls_value[0].isEmpty())
      {
        this.ih_value = new Byte[ls_value.length];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          // An element that is blank, or for which VeSUtil.Hexadecimal returns false, becomes
          // null. The rest parse as base 16 and must fit -128 to 127: "7F" is 127, "-80" is -128
          // and "80" throws NumberFormatException.
          this.ih_value[ln_1] = !ls_value[ln_1].trim().isEmpty() && VeSUtil.Hexadecimal(ls_value[ln_1]) ? Byte.valueOf(ls_value[ln_1], 16) : null;
        }
      }
    }
  }
  
  /**
   * Convertidor de cadenas a byte Hexadecimal Simple para su uso en el campo de la clase. 
   */
  final class VBITypeBytePrimitive implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private byte[] ih_value = null;
    
    @Override
    public final String Format()
    {
      return VeSUtil.ByteToHexa(this.ih_value);
    }
    @Override
    public final Object ValueGet()
    {
      return this.ih_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      this.ih_value = VeSUtil.HexaToByte((String)ao_value);
    }
  }
  
  /**
   * Convertidor de cadenas a Matriz de Bytes Hexadecimal para su uso en el campo de la clase. 
   */
  final class VBITypeBytePrimitiveArray implements VBITypes
  {
    /**
     * Tipo de dato que contiene el campo.
     */
    private byte[][] ih_value = null;
    
    @Override
    public final String Format()
    {
      String[] ls_byte_value = new String[this.ih_value.length];
      
      for (int ln_1 = 0; ln_1 < this.ih_value.length; ln_1++)
      {
        ls_byte_value[ln_1] = VeSUtil.ByteToHexa(this.ih_value[ln_1]);
      }
      
      // Each row becomes its hexadecimal text, and the rows are joined by VeSUtil.ArrayToString.
      return VeSUtil.ArrayToString(ls_byte_value);
    }
    @Override
    public final Object ValueGet()
    {
      return this.ih_value;
    }
    @Override
    public final void ValueSet(Object ao_value, String as_mask)
    {
      String[] ls_value;
      
      // An empty string leaves the stored matrix as it was; the literal ";" matches SPLIT. Each
      // part, including empty ones in the middle, goes through VeSUtil.HexaToByte.
      if (((String)ao_value).length() > 0)
      {
        ls_value = ((String)ao_value).split(";");
        
        this.ih_value = new byte[ls_value.length][];
        
        for (int ln_1 = 0; ln_1 < ls_value.length; ln_1++)
        {
          this.ih_value[ln_1] = VeSUtil.HexaToByte(ls_value[ln_1]);
        }
      }
    }
  }
}
