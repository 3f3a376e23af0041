/*
 * Defines a configuration object whose built-in XML seed describes a field table for positions 0
 * through 128 under the code ISO8583, each entry giving a length-prefix choice, a maximum, a
 * working length, a data-type letter and a fixed-or-variable letter. The seed is stored as two
 * string constants that XmlSementeGet joins at run time. Bit objects belong to an existing
 * instance: each constructor claims one slot of the shared Bits array and adds a child named after
 * that slot under VeSInterfaceBits/Bits in the instance's XML document. It refuses a slot already
 * taken. The char constants supply the letter codes the seed offers and uses as defaults.
 */
package lib.interfac;
import lib.xml.VBIXmlException;
import lib.xml.VeSXmlConfiguration;
import lib.xml.VeSXmlElement;

/**
 * Final, so nothing extends it, and its protected constants are reachable only from classes in
 * lib.interfac. Configuration data lives in the superclass's XML document, reached through
 * XmlDocumentGet, plus the two public fields whose names match the seed's Bits_Codigo and Bits
 * elements. Every seeded entry pairs each value with presentation attributes: a label, a type of
 * COMBOBOX or SPIN, a size, and either items with matching values or an options list. In a
 * COMBOBOX the items and values lists line up by position, so in the type combo the third item,
 * Numerico, sits with the third value, n.
 */
public final class VeSInterfaceBits extends VeSXmlConfiguration {

	/**
	 * Java serialization compares this number with the one recorded in a serialized stream and
	 * rejects the stream with InvalidClassException when they differ. Changing it therefore makes
	 * instances written with the old number unreadable. It matters only when instances are written
	 * with Java serialization, and it should stay as it is when fields are edited unless old
	 * serialized data is meant to stop loading.
	 */
	private static final long serialVersionUID = -2231108382326109265L;
	
	/**
	 * Letter for the first entry of the type combo, Binario; the first seed half builds that
	 * combo's values list as h;H;n;s;b from these constants. A static final char is a compile-time
	 * constant, so each concatenation with it in the first half folds into the string literal at
	 * compile time. Any other class that reads it is compiled with the value inlined too, so a
	 * change here needs those classes recompiled. The second seed half spells h literally, for
	 * example as the default of Bit64 and Bit65.
	 */
	protected final static char TYPE_BINARY = 'h';
	/**
	 * Letter for Binario Zonado, differing from TYPE_BINARY only by case. A char or Character
	 * comparison tells 'H' from 'h', so code that reads is_tipo_dado must not fold case. In the
	 * first seed half it is the default for Bit1 and Bit52, both fixed with a length of 16, Bit1
	 * with a maximum of 32. In the second half Bit128 carries a literal H instead of this
	 * constant.
	 */
	protected final static char TYPE_BINARY_ZONED = 'H';
  
	/**
	 * Last value in the type combo, sitting with its BCD item, so the values list ends with ;b.
	 * Like the other type letters it enters the first seed half through concatenation. The second
	 * half writes the same list as the literal text h;H;n;s;b, so the two halves offer the same
	 * list only while this constant stays 'b'.
	 */
	protected final static char TYPE_BCD = 'b';
	/**
	 * Upper-case counterpart of TYPE_BCD. 'B' and 'b' are different char values, so a test against
	 * one never matches the other. The seed's type combo lists the values h, H, n, s and b, so 'B'
	 * is not among the letters that combo offers.
	 */
	protected final static char TYPE_BCD_DOUBLE = 'B';
	
	/**
	 * Letter for Alfanumerico. In the first seed half it is the default of most entries from Bit35
	 * onward: Bit35 has prefix choice 2 and length 37, and Bit46 to Bit48 have prefix choice 3 and
	 * length 999. The exceptions there are Bit36 and Bit53 with n, and Bit52 with H. The second
	 * half writes s literally, as in Bit56 to Bit63 and Bit114 to Bit127.
	 */
	protected final static char TYPE_ALPHANUMERIC = 's';
	/**
	 * Letter for Numerico and the seeded type of most entries in the first half, covering Bit0 and
	 * Bit2 to Bit34. Those defaults are written as a literal n, not through this constant, and so
	 * is every n in the second half. Only the values lists built in the first half therefore
	 * follow a change to this constant, while the seeded defaults would keep n.
	 */
	protected final static char TYPE_NUMERIC = 'n';
	
	/**
	 * Letter for the Fixo item of the is_formato combo, whose values list the first seed half
	 * builds as f;v from this constant and LENGTH_VARIABLE. Fixed entries in the first half take
	 * it through concatenation, for example Bit3 with length 6 and prefix choice 0. The second
	 * half writes f literally, as for Bit64 to Bit98, so a change here does not reach those
	 * entries.
	 */
	protected final static char LENGTH_FIX = 'f';
	/**
	 * Letter for the Variavel item. Variable entries in the seed usually carry a non-zero prefix
	 * choice as well: Bit2 has 2 with maximum 19, and Bit60 has 1 with maximum 7. The two fields
	 * are seeded independently, though. Bit45 is variable with prefix choice 0 and length 76, so
	 * code reading is_formato cannot derive in_tamanho_posicao from it.
	 */
	protected final static char LENGTH_VARIABLE = 'v';
	
	// Default ISO 8583 bit layout (bits 0 to 55) used to seed the configuration
	protected final static String SS_XML_SEMENTE_A = "<VeSInterfaceBits>"
			+"<Bits_Codigo>ISO8583</Bits_Codigo>"
			+"<Bits label=\"Configuração ISO\" type=\"VESCOUNTERSCROLL\" size=\"260;200\" options=\"Bit\">"
			+"<Bit0>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit0>"
			+"<Bit1>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">32</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_BINARY_ZONED+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit1>"
			+"<Bit2>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">19</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">19</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit2>"
			+"<Bit3>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit3>"
			+"<Bit4>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit4>"
			+"<Bit5>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit5>"
			+"<Bit6>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit6>"
			+"<Bit7>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit7>"
			+"<Bit8>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit8>"
			+"<Bit9>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit9>"
			+"<Bit10>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit10>"
			+"<Bit11>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit11>"
			+"<Bit12>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit12>"
			+"<Bit13>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit13>"
			+"<Bit14>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit14>"
			+"<Bit15>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit15>"
			+"<Bit16>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit16>"
			+"<Bit17>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit17>"
			+"<Bit18>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit18>"
			+"<Bit19>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit19>"
			+"<Bit20>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit20>"
			+"<Bit21>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit21>"
			+"<Bit22>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit22>"
			+"<Bit23>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit23>"
			+"<Bit24>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit24>"
			+"<Bit25>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit25>"
			+"<Bit26>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit26>"
			+"<Bit27>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" />"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" />"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit27>"
			+"<Bit28>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit28>"
			+"<Bit29>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit29>"
			+"<Bit30>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit30>"
			+"<Bit31>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit31>"
			+"<Bit32>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit32>"
			+"<Bit33>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit33>"
			+"<Bit34>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit34>"
			+"<Bit35>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">37</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">37</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit35>"
			+"<Bit36>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">104</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">104</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit36>"
			+"<Bit37>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit37>"
			+"<Bit38>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit38>"
			+"<Bit39>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit39>"
			+"<Bit40>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit40>"
			+"<Bit41>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit41>"
			+"<Bit42>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit42>"
			+"<Bit43>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">40</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">40</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit43>"
			+"<Bit44>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">25</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">25</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit44>"
			+"<Bit45>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">76</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">76</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit45>"
			+"<Bit46>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit46>"
			+"<Bit47>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit47>"
			+"<Bit48>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit48>"
			+"<Bit49>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit49>"
			+"<Bit50>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit50>"
			+"<Bit51>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit51>"
			+"<Bit52>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_BINARY_ZONED+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit52>"
			+"<Bit53>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">18</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">18</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">n</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit53>"
			+"<Bit54>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">120</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">120</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_FIX+"</is_formato>"
			+"</Bit54>"
			+"<Bit55>"
			+"<in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao>"
			+"<in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo>"
			+"<in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho>"
			+"<is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\""+TYPE_BINARY+";"+TYPE_BINARY_ZONED+";"+TYPE_NUMERIC+";"+TYPE_ALPHANUMERIC+";"+TYPE_BCD+"\">"+TYPE_ALPHANUMERIC+"</is_tipo_dado>"
			+"<is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\""+LENGTH_FIX+";"+LENGTH_VARIABLE+"\">"+LENGTH_VARIABLE+"</is_formato>"
			+"</Bit55>";

	/**
	 * Second half of the seed, holding entries Bit56 to Bit128 as one string per entry. After them
	 * come the closing tags for Bits and for the VeSInterfaceBits root, then a standalone Bit
	 * element whose five children repeat the attribute sets with no values. The letter codes here
	 * are literal text, not the char constants, so a change to those constants has to be copied
	 * into this block by hand. Its closing tags match elements opened only in SS_XML_SEMENTE_A, so
	 * the two must be joined in that order. Bit66 and Bit91 leave both length elements empty.
	 */
	protected static final String SS_XML_SEMENTE_B =
	(
		"<Bit56><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit56>" +
		"<Bit57><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit57>" +
		"<Bit58><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit58>" +
		"<Bit59><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit59>" +
		"<Bit60><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">1</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">7</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">7</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit60>" +
		"<Bit61><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit61>" +
		"<Bit62><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit62>" +
		"<Bit63><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit63>" +
		"<Bit64><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">h</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit64>" +
		"<Bit65><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">h</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit65>" +
		"<Bit66><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit66>" +
		"<Bit67><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit67>" +
		"<Bit68><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit68>" +
		"<Bit69><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit69>" +
		"<Bit70><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">3</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit70>" +
		"<Bit71><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit71>" +
		"<Bit72><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">4</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit72>" +
		"<Bit73><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit73>" +
		"<Bit74><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit74>" +
		"<Bit75><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit75>" +
		"<Bit76><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit76>" +
		"<Bit77><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit77>" +
		"<Bit78><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit78>" +
		"<Bit79><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit79>" +
		"<Bit80><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit80>" +
		"<Bit81><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">10</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit81>" +
		"<Bit82><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit82>" +
		"<Bit83><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit83>" +
		"<Bit84><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit84>" +
		"<Bit85><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">12</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit85>" +
		"<Bit86><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit86>" +
		"<Bit87><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit87>" +
		"<Bit88><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit88>" +
		"<Bit89><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">15</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit89>" +
		"<Bit90><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">42</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">42</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit90>" +
		"<Bit91><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit91>" +
		"<Bit92><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">2</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit92>" +
		"<Bit93><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">5</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">5</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit93>" +
		"<Bit94><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">7</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">7</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit94>" +
		"<Bit95><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">42</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">42</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit95>" +
		"<Bit96><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">8</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit96>" +
		"<Bit97><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit97>" +
		"<Bit98><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">25</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">25</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit98>" +
		"<Bit99><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit99>" +
		"<Bit100><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit100>" +
		"<Bit101><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">17</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">17</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit101>" +
		"<Bit102><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit102>" +
		"<Bit103><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">28</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit103>" +
		"<Bit104><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">99</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">99</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit104>" +
		"<Bit105><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit105>" +
		"<Bit106><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit106>" +
		"<Bit107><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit107>" +
		"<Bit108><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit108>" +
		"<Bit109><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit109>" +
		"<Bit110><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit110>" +
		"<Bit111><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit111>" +
		"<Bit112><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit112>" +
		"<Bit113><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">2</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">11</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">n</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit113>" +
		"<Bit114><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit114>" +
		"<Bit115><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit115>" +
		"<Bit116><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit116>" +
		"<Bit117><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit117>" +
		"<Bit118><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit118>" +
		"<Bit119><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit119>" +
		"<Bit120><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit120>" +
		"<Bit121><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit121>" +
		"<Bit122><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit122>" +
		"<Bit123><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit123>" +
		"<Bit124><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">255</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">255</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit124>" +
		"<Bit125><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">50</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">50</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit125>" +
		"<Bit126><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">6</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit126>" +
		"<Bit127><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">3</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">999</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">s</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">v</is_formato></Bit127>" +
		"<Bit128><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\">0</in_tamanho_posicao><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho_maximo><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\">16</in_tamanho><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\">H</is_tipo_dado><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\">f</is_formato></Bit128>" +
		"</Bits></VeSInterfaceBits>" +
		"<Bit><in_tamanho_posicao label=\"Tamanho Posição\" type=\"COMBOBOX\" items=\";LVAR;LLVAR;LLLVAR\" size=\"130\" values=\"0;1;2;3\" /><in_tamanho_maximo label=\"Tamanho Máximo\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><in_tamanho label=\"Tamanho\" type=\"SPIN\" size=\"130\" options=\";1;999;1\" /><is_tipo_dado label=\"Tipo de dado\" type=\"COMBOBOX\" items=\"Binario;Binario Zonado;Numerico;Alfanumerico;BCD\" size=\"130\" values=\"h;H;n;s;b\" /><is_formato label=\"Formato\" type=\"COMBOBOX\" items=\"Fixo;Variavel\" size=\"130\" values=\"f;v\"/></Bit>"
		);
	/**
	 * Public and not initialised here, so it is null until something assigns it. Its name matches
	 * the seed element whose text is ISO8583, the code that names the layout the seed describes.
	 */
	public String Bits_Codigo;
	/**
	 * Slot table for Bit objects, indexed by position. The Bit constructor reads and writes it
	 * through the enclosing instance, and a non-null slot marks that position as taken. Nothing in
	 * this class allocates the array, so it must be assigned before the first Bit is built;
	 * otherwise the null check in that constructor throws NullPointerException. The seed numbers
	 * its entries 0 to 128, so giving every seeded position a Bit needs a length of at least 129.
	 * A shorter array throws ArrayIndexOutOfBoundsException for the higher positions.
	 */
	public Bit[] Bits;

	/**
	 * Builds the configuration from supplied XML text by handing it unchanged to the superclass
	 * constructor; this class adds no parsing of its own. A VBIXmlException raised there
	 * propagates to the caller. Neither Bits_Codigo nor Bits is set in this body.
	 */
	public VeSInterfaceBits(String p_ss_XmlConfiguration) throws VBIXmlException
	{
		// Must stay the first statement, as Java requires for an explicit superclass constructor
		// call. Any preparation of the XML text has to happen before this constructor is invoked
		// or inside the superclass.
		super(p_ss_XmlConfiguration);
	}
	/**
	 * Builds an instance without XML text. The body is empty, so all the work happens in the
	 * implicit super() call to the superclass no-argument constructor. Any VBIXmlException this
	 * constructor reports therefore comes from that call.
	 */
	public VeSInterfaceBits() throws VBIXmlException
	{
	}

	/**
	 * One field entry of the table, holding under matching names the five values the seed gives
	 * each numbered Bit element. It is an inner class, not static, so every Bit is tied to one
	 * VeSInterfaceBits instance and is created as instance.new Bit(position). That link is what
	 * lets the constructor reach the instance's XML document and its Bits array. The five fields
	 * start null, and no code in this class assigns them.
	 */
	public final class Bit
	{
		/**
		 * Length-prefix choice as a combo value from 0 to 3, lined up with the items (empty),
		 * LVAR, LLVAR and LLLVAR. In the seed, Bit2 has 2, which lines up with LLVAR, and Bit46
		 * has 3, which lines up with LLLVAR. Entries without a prefix, such as Bit0, have 0. Being
		 * an Integer, it can be null, and unboxing a null to int throws NullPointerException.
		 */
		public Integer in_tamanho_posicao;
		/**
		 * Maximum length, edited through a SPIN whose options string is ;1;999;1. Seeded values
		 * run from 2 (Bit25, Bit26) up to 999 (Bit46 to Bit48 and others). The seed leaves the
		 * element empty for Bit27, Bit66 and Bit91, so readers must allow for a missing number.
		 */
		public Integer in_tamanho_maximo;
		/**
		 * Working length, with the same SPIN attributes as the maximum. The seed mostly sets it
		 * equal to in_tamanho_maximo, as with 19 and 19 for Bit2. Bit1, however, has a maximum of
		 * 32 and a length of 16, so code must not treat the two fields as interchangeable. It is
		 * empty for the same three entries as the maximum.
		 */
		public Integer in_tamanho;
		/**
		 * Type letter from the combo values h, H, n, s and b, which line up with the items
		 * Binario, Binario Zonado, Numerico, Alfanumerico and BCD; compare it with the outer
		 * class's TYPE_ constants. Comparisons are case-sensitive: Bit1 is seeded H and Bit64 h,
		 * and these are different types. Use Character.equals or unbox to char, because == between
		 * two Character objects compares references.
		 */
		public Character is_tipo_dado;
		/**
		 * Format letter: LENGTH_FIX 'f' for the Fixo item or LENGTH_VARIABLE 'v' for Variavel. In
		 * the seed, Bit32 is v with prefix choice 2 and maximum 11, while Bit37 is f with length
		 * 12. Like the type letter, it can be null because the field is a boxed Character.
		 */
		public Character is_formato;


		/**
		 * Registers a new entry at the given position in the enclosing instance. It checks the
		 * slot first and touches the XML only when the slot is empty, so a duplicate position
		 * throws before the document changes. The child goes under VeSInterfaceBits/Bits with the
		 * name Bit plus the position, so position 5 gives Bit5, and the slot is filled last. A
		 * null position throws NullPointerException when it is unboxed for the array index.
		 */
		public Bit(Integer p_in_posicao)
		{
			// A non-null slot means another Bit already claims this position in this instance, and
			// the else branch turns that into an unchecked RuntimeException whose message names
			// the position. The index must lie between 0 and Bits.length - 1. Otherwise the array
			// access throws ArrayIndexOutOfBoundsException before either branch runs.
			if(Bits[p_in_posicao] == null)
			{
				// Looks up the parent element by the path VeSInterfaceBits/Bits through the outer
				// instance. VeSInterfaceBits.this is needed because the inner class has no
				// XmlDocumentGet of its own. In the seed, that path names the element with type
				// VESCOUNTERSCROLL and options Bit that holds Bit0 to Bit128.
				VeSXmlElement m_o_de = VeSInterfaceBits.this.XmlDocumentGet().ElementGet("VeSInterfaceBits/Bits");
				// Passes ChildAdd on the parent the element found at the path Bit, together with
				// the name Bit plus the position. The concatenation turns position 12 into Bit12,
				// matching how the seeded entries are named. The seed text ends with an element
				// named Bit whose five children carry the attribute sets but no values.
				m_o_de.ChildAdd(VeSInterfaceBits.this.XmlDocumentGet().ElementGet("Bit"), "Bit" + p_in_posicao);
				// Claims the slot only after ChildAdd returns. If the lookup or ChildAdd throws,
				// the slot stays empty and the same position can be tried again. Storing this from
				// inside the constructor publishes the object before any of its five fields is
				// set; they stay null until a caller assigns them.
				Bits[p_in_posicao] = this;
			}
			else
				throw new RuntimeException("Posição " + p_in_posicao+ " da estrutura de \"Bit\" já ultilizada nesta configuração.");
		}
	}

	/**
	 * The seed is SS_XML_SEMENTE_A followed by SS_XML_SEMENTE_B. Joined with +, the two constants
	 * would fold into one compile-time constant over the 65,535 bytes that a class-file string
	 * entry can hold, so they are joined at run time.
	 */
	@Override
	protected final String XmlSementeGet() throws VBIXmlException {
		// Builds a new String on every call, with nothing cached. The StringBuilder starts with
		// room for SS_XML_SEMENTE_A plus 16 spare characters and grows as needed when
		// SS_XML_SEMENTE_B is appended. Order matters: the second half closes the Bits and
		// VeSInterfaceBits elements that the first half opens, so swapping them would put closing
		// tags before their openers.
		return new StringBuilder(SS_XML_SEMENTE_A).append(SS_XML_SEMENTE_B).toString();
	}
}
