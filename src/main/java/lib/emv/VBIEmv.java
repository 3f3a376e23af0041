/*
 * Keeps a registry of EMV tag definitions and parses raw tag-length-value bytes into pairs of tag
 * and value text. Each instance builds its own sorted map from hex tag code to EmvTag in the
 * constructor through TagAdd, which refuses a code already present, and TagGet reads that map
 * back. TagUnformat is static and never touches the registry. It walks a byte array record by
 * record, reading a one- to three-byte tag, then a short- or long-form length, then the value, and
 * collects the hex text of each tag and value in a sorted map. Subclasses reach the private
 * registry only through the protected, final methods.
 */
package lib.emv;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import lib.VeSUtil;
import lib.type.VeSInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses get every tag this constructor registers and may add further codes through TagAdd
 * after calling super(), as long as no code repeats.
 */
public class VBIEmv {
	/**
	 * Describes one EMV tag with final fields set once by the constructor. Several constructor
	 * entries leave is_description or in_formatter null, so code that reads these fields must
	 * allow null.
	 */
	public final static class EmvTag {
		public final String is_name;
		/**
		 * Hex tag code used as the registry key, written in the constructor as text such as
		 * "9F02"; it must be unique across all registered tags.
		 */
		public final String is_tag;
		public final String is_description;
		/**
		 * Holds one of the TYPE_ codes declared below.
		 */
		public final String is_type;
		public final VeSInteger in_formatter;
		public final VeSInteger in_lenght;
		
		/**
		 * Assigns the arguments as given with no checks; a null as_tag only fails later, when
		 * TagAdd hands it to the TreeMap.
		 */
		public EmvTag(String as_name, String as_tag, String as_description, String as_type, VeSInteger an_formatter, VeSInteger an_lenght) {
			is_name = as_name;
			is_tag = as_tag;
			is_description = as_description;
			is_type = as_type;
			in_formatter = an_formatter;
			in_lenght = an_lenght;
		}
	}

	/**
	 * Registers an EMV tag; a tag code may be registered only once.
	 * 
	 * @param ao_tag	tag to register
	 * @throws IllegalArgumentException if the tag code is already registered
	 */
	protected final synchronized void TagAdd(EmvTag ao_tag) {
		// The containsKey check and the put both run under the instance lock, so two threads
		// adding the same code cannot both pass the check; a repeated code throws instead of
		// replacing the first definition.
		if (!TAGS.containsKey(ao_tag.is_tag)) {
			TAGS.put(ao_tag.is_tag, ao_tag);
		} else {
			// The message names the tag by is_name, which is not unique here: 8F and 9F22 share a
			// name, for example, so the name alone may not show which code collided.
			throw new IllegalArgumentException("EMV tag (" + ao_tag.is_name + ") duplicated");
		}
	}

	/**
	 * Gets an EMV tag from the TAGS variable.
	 * 
	 * @param as_tag	tag to obtain
	 * @return	an EMVTag object
	 */
	protected final EmvTag TagGet(String as_tag) {
		// Exact-string lookup in the sorted map. A code that was never registered gives null, the
		// text must match the keys as written in the constructor (such as "5F20"), and a null code
		// makes the TreeMap throw NullPointerException.
		return TAGS.get(as_tag);
	}

	/**
	 * Transform EMV tags in an array of bytes. Not implemented yet.
	 * 
	 * @param ao_tag	vector with EMV tags
	 * @return	always null
	 */
	protected final byte[] TagFormat(EmvTag[] ao_tag) {
		byte[] lh_tag = null;
		
		return lh_tag;
	}

	/**
	 * Transforms an array of EMV tags with values in a Map with tag -
	 * value.
	 * 
	 * @param ah_tags	vector with EMV tags and values
	 * @return	a TreeMap object with tag-value entries
	 */
	public static final Map<String, String> TagUnformat(byte[] ah_tags) {
		// TreeMap keeps the results ordered by tag text, and a tag repeated in the input keeps
		// only its last value because put replaces the earlier one.
		Map<String, String> lo_map_tag_value = new TreeMap<String, String>();
		
		// Conjuntos de Tags EMV iniciam por Tag, seguido pelo comprimento dos valores da Tag (em hexadecimal), e em seguida pelo valor da Tag [TAG-0x00-VALOR]
		String ls_tag;
		// Single cursor into ah_tags that moves past the tag bytes, then the length bytes, then
		// the value bytes, so each pass of the loop starts on the first byte of the next record.
		int ln_tag_position = 0;
		// Value length in bytes for the current record, recomputed on every pass.
		int ln_tag_size = 0;

		// Only IndexOutOfBoundsException is caught. A null array throws NullPointerException on
		// the length read, and that exception leaves the method.
		try {
			// An empty array skips the loop and returns an empty map.
			while (ln_tag_position < ah_tags.length) {
				// A first byte whose low five bits are all set starts a longer tag. For 0x5F, 0x5F
				// & 0x1F = 0x1F, so 5F20 is read as two bytes, while 0x42 & 0x1F = 0x02 keeps tag
				// 42 to a single byte.
				if ((ah_tags[ln_tag_position] & 0x1F) == 0x1F) {
					// Tag com mais de um byte
					if ((ah_tags[ln_tag_position + 1] & 0x80) == 0x80) {
						// Tag com três bytes no total
						ls_tag = VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + 3);
						// Only the top bit of the second byte decides between two and three bytes,
						// so a tag read here is never longer than three bytes.
						ln_tag_position += 3;
					} else {
						// Tag com dois bytes no total
						ls_tag = VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + 2);
						// For bytes 9F 02, the second byte has no top bit set (0x02 & 0x80 = 0),
						// so the tag is 9F02 and the cursor moves two bytes.
						ln_tag_position += 2;
					}
				} else {
					// Tag com um byte de comprimento (apenas um byte no total)
					ls_tag = VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + 1);
					// Templates such as 6F or 61 also end here as one-byte tags (0x6F & 0x1F =
					// 0x0F). Their nested records are not parsed and stay inside the template's
					// value text.
					ln_tag_position += 1;
				}

				// The cursor now sits on the first length byte. If the tag was the last thing in
				// the array, reading this byte throws, and parsing ends through the catch.
				if ((ah_tags[ln_tag_position] & 0x80) == 0x80) {
					// Comprimento em formato longo: os 7 bits inferiores indicam quantos bytes seguintes formam o tamanho
					int ln_length_size = Integer.parseInt(VeSUtil.ByteToHexa((byte) (ah_tags[ln_tag_position] & 0x7F)), 16);
					ln_tag_position += 1;
					// For length bytes 81 9C, 0x81 & 0x7F = 1, so one more byte follows, and 9C
					// parsed in base 16 gives a value length of 156.
					ln_tag_size = Integer.parseInt(VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + ln_length_size), 16);
					// Skips the bytes that hold the length so the cursor lands on the first value
					// byte.
					ln_tag_position += ln_length_size;
				} else {
					// Short form: a single byte below 0x80 is the length itself, so 06 gives six
					// value bytes.
					ln_tag_size = Integer.parseInt(VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + 1), 16);
					ln_tag_position += 1;
				}

				// Obtém o valor em hexadecimal
				String ls_value = VeSUtil.ByteToHexa(ah_tags, ln_tag_position, ln_tag_position + ln_tag_size);

				// Soma o tamanho do valor à posição atual para prosseguir no próximo tag ou valor de tag
				ln_tag_position += ln_tag_size;

				// For the input 9F 02 06 00 00 00 00 10 00, the map gains the key for 9F02 with
				// the value text 000000001000. The cursor ends at 9, the array length, so the loop
				// stops.
				lo_map_tag_value.put(ls_tag, ls_value);
			}
		} catch(IndexOutOfBoundsException ex) {
			// Records completed before the overrun are already in the map, so the caller gets a
			// partial result and no exception. Arrays.toString logs the whole input as a list of
			// signed decimal bytes.
			LOGGER.error("Conjunto de Tags EMV incompleto.\r\n" + Arrays.toString(ah_tags), ex);
		}

		return lo_map_tag_value;
	}

	// EMV Tags.
	private final Map<String, EmvTag> TAGS = new TreeMap<String, EmvTag>();

	// Logging.
	protected final static Logger LOGGER = LoggerFactory.getLogger(VBIEmv.class);

	// Types of EMV tag values.
	protected final static String TYPE_ALPHABETIC = "a"; 				// alphabetic [a-zA-Z]
	protected final static String TYPE_ALPHANUMERIC = "an"; 			// alphanumeric [a-zA-Z0-9]
	protected final static String TYPE_ALPHANUMERIC_SPECIAL = "ans"; 	// alphanumeric special [a-zA-Z0-9][.*+%/ -]
	protected final static String TYPE_BINARY = "b"; 					// binary
	protected final static String TYPE_COMPRESSED = "c"; 				// compressed numeric format
	protected final static String TYPE_NUMERIC = "n"; 					// numeric [0-9]
	protected final static String TYPE_VARIABLE = "v"; 					// variable (mix)

	/**
	 * Field initializers run before this body, so TAGS already exists when TagAdd is called. Every
	 * code below must be unique, or the constructor throws IllegalArgumentException and no
	 * instance is created.
	 */
	public VBIEmv() {
		// All EMV tags are here
		TagAdd(new EmvTag("Issuer Identification Number", "42", "The number that identifies the major industry and the card issuer and that forms the first part of the Primary Account Number (PAN)", TYPE_NUMERIC, new VeSInteger(6), new VeSInteger(3)));
		// Two-digit codes are one-byte tags and four-digit codes are two-byte tags, the same split
		// TagUnformat makes, as with 4F here and 5F20 below.
		TagAdd(new EmvTag("Application Identifier (AID) \u0096 card", "4F", "Identifies the application as described in ISO/IEC 7816-5", TYPE_BINARY, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Application Label", "50", "Mnemonic associated with the AID according to ISO/IEC 7816-5", TYPE_ALPHANUMERIC_SPECIAL, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Track 2 Equivalent Data", "57", "Contains the data elements of track 2 according to ISO/IEC 7813", TYPE_BINARY, null, new VeSInteger(19)));
		TagAdd(new EmvTag("Application Primary Account Number (PAN)", "5A", "Valid cardholder account number", TYPE_COMPRESSED, new VeSInteger(19), new VeSInteger(10)));
		TagAdd(new EmvTag("Cardholder Name", "5F20", "Indicates cardholder name according to ISO 7813", TYPE_ALPHANUMERIC_SPECIAL, new VeSInteger(26), new VeSInteger(26)));
		TagAdd(new EmvTag("Application Expiration Date", "5F24", "Date after which application expires", TYPE_NUMERIC, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Application Effective Date", "5F25", "Date from which the application may be used", TYPE_NUMERIC, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Issuer Country Code", "5F28", "Indicates the country of the issuer according to ISO 3166", TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(2)));
		// 5F56 repeats the name of 5F28 but has its own code, so both register; names are only
		// labels and never keys.
		TagAdd(new EmvTag("Issuer Country Code", "5F56", "Indicates the country of the issuer as defined in ISO 3166 (using a 3 character alphabetic code)", TYPE_ALPHABETIC, new VeSInteger(3), new VeSInteger(3)));
		TagAdd(new EmvTag("Transaction Currency Code", "5F2A", "Indicates the currency code of the transaction according to ISO 4217", TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(2)));
		// This entry's description is null, as are those of 9F0D, 9F14, 9F15, 9F23 and others
		// further down.
		TagAdd(new EmvTag("Language Preference", "5F2D", null, TYPE_ALPHANUMERIC, new VeSInteger(2), new VeSInteger(4)));
		TagAdd(new EmvTag("Service Code", "5F30", "Service code as defined in ISO/IEC 7813 for track 1 and track 2", TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(2)));
		TagAdd(new EmvTag("Application Primary Account Number (PAN) Sequence Number", "5F34", "Identifies and differentiates cards with the same PAN", TYPE_NUMERIC, new VeSInteger(2), new VeSInteger(1)));
		TagAdd(new EmvTag("Transaction Currency Exponent" , "5F36", "Indicates the implied position of the decimal point from the right of the transaction amount represented according to ISO 4217", TYPE_NUMERIC, new VeSInteger(1), new VeSInteger(1)));
		TagAdd(new EmvTag("International Bank Account Number (IBAN)", "5F53", "Uniquely identifies the account of a customer at a financial institution as defined in ISO 13616.", TYPE_VARIABLE, null, new VeSInteger(34)));
		TagAdd(new EmvTag("Bank Identifier Code (BIC)", "5F54", "Uniquely identifies a bank as defined in ISO 9362", TYPE_VARIABLE, null, new VeSInteger(11)));
		// in_formatter is null for this and most binary or variable entries, while every entry in
		// this constructor sets in_lenght.
		TagAdd(new EmvTag("Application Template", "61", "Contains one or more data objects relevant to an application directory entry according to ISO/IEC 7816-5", TYPE_BINARY, null, new VeSInteger(252)));
		TagAdd(new EmvTag("File Control Information (FCI) Template", "6F", "Identifies the FCI template according to ISO/IEC 7816-4", TYPE_VARIABLE, null, new VeSInteger(252)));
		TagAdd(new EmvTag("Directory Discretionary Template", "73", "Issuer discretionary part of the directory according to ISO/IEC 7816-5", TYPE_VARIABLE, null, new VeSInteger(252)));
		// 81 and 9F02 share a name but have different types, binary and numeric, so only the code
		// tells them apart.
		TagAdd(new EmvTag("Amount, Authorised", "81", "Authorised amount of the transaction (excluding adjustments)", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Application Interchange Profile", "82", "Indicates the capabilities of the card to support specific functions in the application", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Command Template", "83", "Identifies the data field of a command message", TYPE_BINARY, null, new VeSInteger(256)));
		TagAdd(new EmvTag("Dedicated File (DF) Name", "84", "Identifies the name of the DF as described in ISO/IEC 7816-4", TYPE_BINARY, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Issuer Script Command", "86", "Contains a command for transmission to the ICC", TYPE_BINARY, null, new VeSInteger(261)));
		TagAdd(new EmvTag("Application Priority Indicator", "87", "Indicates the priority of a given application or group of applications in a directory", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Short File Identifier (SFI)", "88", "Identifies the SFI to be used in the commands related to a given AEF or DDF. The SFI data object is a binary field with the three high order bits set to zero.", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Authorisation Code", "89", "Value generated by the authorisation authority for an approved transaction", TYPE_ALPHANUMERIC_SPECIAL, new VeSInteger(6), new VeSInteger(6)));
		TagAdd(new EmvTag("Authorisation Response Code", "8A", "Code that defines the disposition of a message", TYPE_ALPHANUMERIC, new VeSInteger(2), new VeSInteger(2)));
		TagAdd(new EmvTag("Card Risk Management Data Object List 1 (CDOL1)", "8C", "List of data objects (tag and length) to be passed to the ICC in the first GENERATE AC command", TYPE_BINARY, null, new VeSInteger(252)));
		TagAdd(new EmvTag("Card Risk Management Data Object List 2 (CDOL2)", "8D", "List of data objects (tag and length) to be passed to the ICC in the second GENERATE AC command", TYPE_BINARY, null, new VeSInteger(252)));
		TagAdd(new EmvTag("Certification Authority Public Key Index", "8F", "Identifies the certification authority\u0092s public key in conjunction with the RID", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Issuer Public Key Exponent", "90", "Issuer public key exponent used for theverification of the Signed Static Application Data and the ICC Public Key Certificate", TYPE_BINARY, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Issuer Authentication Data", "91", "Data sent to the ICC for online issuer authentication", TYPE_BINARY, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Application File Locator (AFL)", "94", "Indicates the location (SFI, range of records) of the AEFs related to a given application", TYPE_VARIABLE, null, new VeSInteger(252)));
		TagAdd(new EmvTag("Terminal Verification Results", "95", "Status of the different functions as seen from the terminal", TYPE_BINARY, null, new VeSInteger(5)));
		TagAdd(new EmvTag("Transaction Certificate Data Object List (TDOL)", "97", "List of data objects (tag and length) to be used by the terminal in generating the TC Hash Value", TYPE_BINARY, null, new VeSInteger(252)));
		TagAdd(new EmvTag("Transaction Certificate (TC) Hash Value", "98", "Result of a hash function specified in Book 2, Annex B3.1", TYPE_BINARY, null, new VeSInteger(20)));
		TagAdd(new EmvTag("Transaction Date", "9A", "Local date that the transaction was authorised", TYPE_NUMERIC, new VeSInteger(6), new VeSInteger(3)));
		TagAdd(new EmvTag("Transaction Status Information", "9B", "Indicates the functions performed in a transaction", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Transaction Type", "9C", "Indicates the type of financial transaction, represented by the first two digits of ISO 8583:1987 Processing Code", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Directory Definition File (DDF) Name", "9D", "Identifies the name of a DF associated with a directory", TYPE_BINARY, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Acquirer Identifier", "9F01", "Uniquely identifies the acquirer within each payment system", TYPE_NUMERIC, new VeSInteger(11), new VeSInteger(6)));
		TagAdd(new EmvTag("Amount, Authorised", "9F02", "Authorised amount of the transaction (excluding adjustments)", TYPE_NUMERIC, new VeSInteger(12), new VeSInteger(6)));
		// 9F03 and 9F04 also share a name; the trailing space in this name is part of the stored
		// string.
		TagAdd(new EmvTag("Amount, Other " , "9F03", "Secondary amount associated with the transaction representing a cashback amount", TYPE_NUMERIC, null, new VeSInteger(6)));
		TagAdd(new EmvTag("Amount, Other", "9F04", "Secondary amount associated with the transaction representing a cashback amount", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Application Discretionary Data", "9F05", "Issuer or payment system specified data relating to the application", TYPE_BINARY, null, new VeSInteger(32)));
		TagAdd(new EmvTag("Application Identifier (AID) \u0096 terminal", "9F06", "Identifies the application as described in ISO/IEC 7816-5", TYPE_BINARY, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Application Usage Control", "9F07", "Indicates issuer\u0092s specified restrictions on the geographic usage and services allowed for the application", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Application Version Number", "9F08", "Version number assigned by the payment system for the application", TYPE_BINARY, null, new VeSInteger(2)));
		// 9F08 and 9F09 have the same name, description and type and differ only by code.
		TagAdd(new EmvTag("Application Version Number", "9F09", "Version number assigned by the payment system for the application", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Cardholder Name Extended", "9F0B", "Indicates the whole cardholder name when greater than 26 characters using the same coding convention as in ISO 7813", TYPE_ALPHANUMERIC_SPECIAL, new VeSInteger(45), new VeSInteger(45)));
		TagAdd(new EmvTag("Issuer Action Code \u0096 Default", "9F0D", null, TYPE_BINARY, null, new VeSInteger(5)));
		TagAdd(new EmvTag("Issuer Action Code \u0096 Denial", "9F0E", "Specifies the issuer\u0092s conditions that cause the denial of a transaction without attempt to go online", TYPE_BINARY, null, new VeSInteger(5)));
		TagAdd(new EmvTag("Issuer Action Code \u0096 Online", "9F0F", "Specifies the issuer\u0092s conditions that cause a transaction to be transmitted online", TYPE_BINARY, null, new VeSInteger(5)));
		TagAdd(new EmvTag("Issuer Application Data", "9F10", "Contains proprietary application data for transmission to the issuer in an online transaction", TYPE_BINARY, null, new VeSInteger(32)));
		TagAdd(new EmvTag("Issuer Code Table Index", "9F11", "Indicates the code table according to ISO/IEC 8859 for displaying the Application Preferred Name", TYPE_NUMERIC, new VeSInteger(2), new VeSInteger(1)));
		TagAdd(new EmvTag("Application Preferred Name", "9F12", "Preferred mnemonic associated with the AID", TYPE_ALPHANUMERIC_SPECIAL, null, new VeSInteger(16)));
		TagAdd(new EmvTag("Last Online Application Transaction Counter (ATC) Register", "9F13", "ATC value of the last transaction that went online", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Lower Consecutive Offline Limit", "9F14", null, TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Merchant Category Code", "9F15", null, TYPE_NUMERIC, new VeSInteger(4), new VeSInteger(2)));
		TagAdd(new EmvTag("Merchant Identifier", "9F16", "When concatenated with the Acquirer Identifier, uniquely identifies a given merchant", TYPE_ALPHANUMERIC_SPECIAL, new VeSInteger(15), new VeSInteger(15)));
		TagAdd(new EmvTag("Personal Identification Number (PIN) Try Counter", "9F17", "Number of PIN tries remaining", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Issuer Script Identifier", "9F18", "Identification of the Issuer Script", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Terminal Country Code", "9F1A", "Indicates the country of the terminal, represented according to ISO 3166", TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(2)));
		TagAdd(new EmvTag("Terminal Floor Limit", "9F1B", "Indicates the floor limit in the terminal in conjunction with the AID", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Terminal Identification", "9F1C", "Designates the unique location of a terminal at a merchant", TYPE_ALPHANUMERIC, new VeSInteger(8), new VeSInteger(8)));
		TagAdd(new EmvTag("Terminal Risk Management Data", "9F1D", "Application-specific value used by the card for risk management purposes", TYPE_BINARY, null, new VeSInteger(8)));
		TagAdd(new EmvTag("Interface Device (IFD) Serial Number", "9F1E", "Unique and permanent serial number assigned to the IFD by the manufacturer", TYPE_ALPHANUMERIC, new VeSInteger(8), new VeSInteger(8)));
		TagAdd(new EmvTag("Transaction Time", "9F21", "Local time that the transaction was authorised", TYPE_BINARY, null, new VeSInteger(3)));
		// 9F22 repeats the name of 8F, and 9F32 below repeats the name of 90.
		TagAdd(new EmvTag("Certification Authority Public Key Index", "9F22", "Identifies the certification authority\u0092s public key in conjunction with the RID", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Upper Consecutive Offline Limit", "9F23", null, TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Application Cryptogram", "9F26", "Cryptogram returned by the ICC in response of the GENERATE AC command", TYPE_BINARY, null, new VeSInteger(8)));
		TagAdd(new EmvTag("Cryptogram Information Data", "9F27", "Indicates the type of cryptogram and the actions to be performed by the terminal", TYPE_BINARY, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Issuer Public Key Exponent", "9F32", "Issuer public key exponent used for theverification of the Signed Static Application Data and the ICC Public Key Certificate", TYPE_BINARY, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Terminal Capabilities", "9F33", "Indicates the card data input, CVM, and security capabilities of the terminal.", TYPE_BINARY, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Terminal Type", "9F35", "Indicates the environment of the terminal, its communications capability, and its operational control", TYPE_NUMERIC, new VeSInteger(2), new VeSInteger(1)));
		TagAdd(new EmvTag("Application Transaction Counter (ATC)", "9F36", "Counter maintained by the application in the ICC (incrementing the ATC is managed by the ICC)", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Unpredictable Number", "9F37", "Value to provide variability and uniqueness to the generation of a cryptogram", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Point-of-Service (POS) Entry Mode", "9F39", "Indicates the method by which the PAN was entered, according to the first two digits of the ISO 8583:1987 POS Entry Mode", TYPE_NUMERIC, new VeSInteger(2), new VeSInteger(1)));
		TagAdd(new EmvTag("Amount, Reference Currency", "9F3A", "Authorised amount expressed in the reference currency", TYPE_BINARY, null, new VeSInteger(4)));
		TagAdd(new EmvTag("Application Reference Currency", "9F3B", "1\u00964 currency codes used between the terminal and the ICC when the Transaction Currency Code is different from the Application Currency Code; each code is 3 digits according to ISO 4217", TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(8)));
		TagAdd(new EmvTag("Transaction Reference Currency Code", "9F3C", null, TYPE_NUMERIC, new VeSInteger(3), new VeSInteger(2)));
		TagAdd(new EmvTag("Transaction Reference Currency Exponent", "9F3D", null, TYPE_NUMERIC, new VeSInteger(1), new VeSInteger(1)));
		TagAdd(new EmvTag("Additional Terminal Capabilities", "9F40", "Indicates the data input and output capabilities of the terminal", TYPE_BINARY, null, new VeSInteger(5)));
		TagAdd(new EmvTag("Transaction Sequence Counter", "9F41", null, TYPE_NUMERIC, new VeSInteger(8), new VeSInteger(2)));
		TagAdd(new EmvTag("Application Currency Code", "9F42", "Indicates the currency in which the account is managed according to ISO 4217", TYPE_NUMERIC, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Application Reference Currency Exponent", "9F43", "Indicates the implied position of the decimal point from the right of the amount, for each of the 1\u00964 reference currencies represented according to ISO 4217", TYPE_NUMERIC, new VeSInteger(1), new VeSInteger(4)));
		TagAdd(new EmvTag("Application Currency Exponent", "9F44", "Indicates the implied position of the decimal point from the right of the amount represented according to ISO 4217", TYPE_NUMERIC, null, new VeSInteger(1)));
		TagAdd(new EmvTag("Data Authentication Code", "9F45", "An issuer assigned value that is retained by the terminal during the verificationprocess of the Signed Static Application Data", TYPE_BINARY, null, new VeSInteger(2)));
		TagAdd(new EmvTag("Integrated Circuit Card (ICC) Public Key Exponent", "9F47", "ICC Public Key Exponent used for the verification of the Signed Dynamic Application Data", TYPE_BINARY, null, new VeSInteger(3)));
		TagAdd(new EmvTag("Dynamic Data Authentication Data Object List (DDOL", "9F49", "List of data objects (tag and length) to be passed to the ICC in the INTERNAL AUTHENTICATE command", TYPE_VARIABLE, null, new VeSInteger(252)));
		TagAdd(new EmvTag("ICC Dynamic Number", "9F4C", "Time-variant number generated by the ICC, to be captured by the terminal", TYPE_BINARY, null, new VeSInteger(8)));
		TagAdd(new EmvTag("Log Entry", "9F4D", "Provides the SFI of the Transaction Log file and its number of records", TYPE_BINARY, null, new VeSInteger(2)));
		// BF0C is the only code starting with BF. Since 0xBF & 0x1F = 0x1F and 0x0C lacks the top
		// bit, TagUnformat reads it as a two-byte tag, like the 5F and 9F codes.
		TagAdd(new EmvTag("File Control Information (FCI) Issuer Discretionary Data", "BF0C", "Issuer discretionary part of the FCI", TYPE_VARIABLE, null, new VeSInteger(222)));
	}
}
