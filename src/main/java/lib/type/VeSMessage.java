package lib.type;

import java.util.Hashtable;

/**
 * VeSMessage type.
 */
public abstract class VeSMessage {

  /**
   * Identifier to use to get the default message table.
   */
  public static final String IDENTIFIER = "V&SMessage";
  
  /**
   * Delimiter of the placeholders in the message text.
   */
  protected static final String DELIMITER = "#";
  
  /**
   * Information message that not require a especial interpretation but are very important to the user.
   */
  public static final int TYPE_INFORMATION = 1;
  
  /**
   * Warning messages that represents some special condition of that the user must know or that be necessary a specific operational.
   */
  public static final int TYPE_WARNING = 5;
  
  /**
   * Question messages that require a specific interaction of the user.
   */
  public static final int TYPE_QUESTION = 10;
  
  /**
   * Critical messages that represents a illegal operation or a system failure.
   */
  public static final int TYPE_ERROR = 15;
  
  /**
   * Undefined message.
   */
  public static final int TYPE_UNDEFINED = 20;
  
  /**
   * No action required.
   */
  public static final int ACTION_NONE = 1;
  
  /**
   * YES and NO actions allowed.
   */
  public static final int ACTION_YES_NO = 2;
  
  /**
   * Confirm commands lead to abort the routine until the user take a new decision.
   */
  public static final int ACTION_CANCEL = 4;
  
  /**
   * Action to restart the routine.
   */
  public static final int ACTION_RETRY = 8;
  
  /**
   * Confirm commands lead to abort the routine without confirm the user decision.
   */
  public static final int ACTION_ABORT = 16;
  
  /**
   * Action to continue the routine.
   */
  public static final int ACTION_CONTINUE = 32;
  
  /**
   * Ignore the message and continue.
   */
  public static final int ACTION_IGNORE = 64;

  /**
   * MessageInternal Internal
   */
  public static class MessageInternal {
  
    /**
     * MessageInternal type.
     */
    public final int in_type;
  
    /**
     * Actions to be taken for this type of message.
     */
    public final int in_action;
  
    /**
     * Message text.
     */
    public final String is_text;
  
    /**
     * Message comment.
     */
    public final String is_comment;
    
    /**
     * MessageInternal Constructor.
     * 
     * @param an_type MessageInternal type.
     * @param an_action Actions to be taken for this type of message.
     * @param as_text Message text.
     */
    protected MessageInternal(final int an_type, final int an_action, final String as_text) {
      this(an_type, an_action, as_text, null);
    }
    
    /**
     * MessageInternal Constructor.
     * 
     * @param an_type MessageInternal type.
     * @param an_action Actions to be taken for this type of message.
     * @param as_text Message text.
     * @param as_comment Message comment.
     */
    public MessageInternal(final int an_type, final int an_action, final String as_text, final String as_comment) {
      super();
      
      // The type must equal one of the five constants exactly; values in between, such as 2,
      // throw.
      switch(an_type) {
      case TYPE_INFORMATION:
      case TYPE_WARNING:
      case TYPE_QUESTION:
      case TYPE_ERROR:
      case TYPE_UNDEFINED:
        break;
      default:
        throw new IllegalArgumentException("Illegal message type");
      }
      
      switch(an_action) {
      case ACTION_NONE:
      case ACTION_YES_NO:
      case ACTION_CANCEL:
      // Actions are bit flags, but only these combinations are accepted: 6 (YES_NO|CANCEL), 12
      // (CANCEL|RETRY) and 76 (CANCEL|RETRY|IGNORE). Any other mix, such as YES_NO|RETRY = 10, is
      // rejected.
      case (ACTION_YES_NO | ACTION_CANCEL):
      case ACTION_RETRY:
      case (ACTION_CANCEL | ACTION_RETRY):
      case ACTION_ABORT:
      case ACTION_CONTINUE:
      case ACTION_IGNORE:
      case (ACTION_CANCEL | ACTION_RETRY | ACTION_IGNORE):
        break;
      default:
        throw new IllegalArgumentException("Illegal message type");
      }
      
      this.in_type    = an_type;
      this.in_action  = an_action;
      this.is_text    = as_text;
      this.is_comment = as_comment;
    }
    
  }
  
  /**
   * Message object.
   */
  public static class Message extends MessageInternal {
    
    /**
     * The argument array is stored as given, so changes made to it later show up in toString.
     */
    private final Object[] io_string;
    
    /**
     * Message identifier.
     */
    public final String is_identifier;
    
    /**
     * Message number.
     */
    public final VeSInteger in_number;
    
    /**
     * Constructor.
     * 
     * @param as_identifier Message identifier.
     * @param an_number Message number.
     * @param an_type MessageInternal type.
     * @param an_action Actions to be taken for this type of message.
     * @param as_text Message text.
     * @param as_comment Message comment.
     * @param ao_string String array to substitute into the # delimiter.
     */
    protected Message(final String as_identifier, final VeSInteger an_number, final int an_type, final int an_action, final String as_text, final String as_comment, final Object[] ao_string) {
      // Entries taken from a table are validated again here, because the superclass constructor
      // repeats the type and action checks.
      super(an_type, an_action, as_text, as_comment);
      
      this.is_identifier = as_identifier;
      this.in_number     = an_number;
      this.io_string     = ao_string;
    }
    
    /**
     * Message string.
     */
    @Override
    public final String toString() {
      // When the number is null (unregistered identifier), the identifier is followed directly by
      // ": ".
      return this.is_identifier +
             (this.in_number != null ? this.in_number.format("00000") : "") +
             ": " +
             VeSMessage.MessageTextFormat(this.is_text, this.io_string);
    }
    
  }
  
  /**
   * Default (empty) message table.
   */
  protected static final MessageInternal[] MESSAGES = new MessageInternal[0];
  
  /**
   * Message to return when the message number is out of the table bounds or there is no message record for it.<br>
   */
  protected static final MessageInternal MESSAGE_UNDEFINED = new MessageInternal(TYPE_UNDEFINED, ACTION_NONE, "ATENÇÃO: Mensagem inexistente", "Número da mensagem não preenchido na tabela ou fora dos limites");
  
  /**
   * Message to return when identifier is not registered.
   */
  protected static final MessageInternal IDENTIFIER_UNDEFINED = new MessageInternal(TYPE_UNDEFINED, ACTION_NONE, "ATENÇÃO: Tabela de mensagens inexistente", "Tabela de mensagens relacionada ao identificador não registrada no sistema");

  //
  // Registered message tables by identifier; must be initialized before the static block below.
  //
  private static final Hashtable io_ht_message = new Hashtable();

  static {
    // The default table is empty, so every lookup on IDENTIFIER falls outside its bounds and
    // yields MESSAGE_UNDEFINED, not IDENTIFIER_UNDEFINED.
    REGISTER(VeSMessage.IDENTIFIER, VeSMessage.MESSAGES);
  }
  
  /**
   * Protected null Constructor.
   */
  protected VeSMessage() {
    super();
  }
  
  //
  // Replaces each #n# placeholder in the text with the n-th argument.
  //
  private static final String MessageTextFormat(String as_text, final Object[] ao_string) {
    // With no argument array, placeholders stay in the text literally.
    if (ao_string != null) {
      for (int ln_1 = 0; ln_1 < ao_string.length; ln_1++) {
        // Placeholders are numbered from zero, so "#0# of #1#" with {"3", "7"} gives "3 of 7".
        // Replacements run in index order on the growing text, so an argument that contains a
        // later placeholder such as "#1#" is substituted again.
        as_text = VeSString.Replace(as_text, VeSMessage.DELIMITER + String.valueOf(ln_1) + VeSMessage.DELIMITER, ao_string[ln_1].toString());
      }
      return as_text;
    }
    else {
      return as_text;
    }
  }
  
  //
  // Registers a message table under an identifier; each identifier may be registered only once.
  //
  protected static final void REGISTER(final String as_identifier, final MessageInternal[] ao_message) {
    // Hashtable accepts no null key or value, so a null identifier or table throws
    // NullPointerException before the duplicate check can apply.
    if (!VeSMessage.io_ht_message.containsKey(as_identifier)) {
      VeSMessage.io_ht_message.put(as_identifier, ao_message);
    }
    else {
      throw new IllegalArgumentException("Identifier \"" + as_identifier + "\" already registred by a message object");
    }
  }
  
  protected static final MessageInternal[] MessageArrayGet(final String as_identifier) {
    // This returns null for an unregistered identifier, and MESSAGE_GET treats that null as a
    // missing table.
    return (MessageInternal[]) VeSMessage.io_ht_message.get(as_identifier);
  }
  
  //
  // Static methods to get message from array.
  //
  public static final Message MESSAGE_GET(final String as_identifier, final int an_number) {
    return MESSAGE_GET(as_identifier, an_number, null);
  }
  
  public static final Message MESSAGE_GET(final String as_identifier, final int an_number, final Object[] ao_string) {
    final MessageInternal[] lo_message = VeSMessage.MessageArrayGet(as_identifier);

    // Three outcomes. An unregistered identifier gives IDENTIFIER_UNDEFINED with a null number. A
    // number that is negative, at or past the table length, or whose entry is null gives
    // MESSAGE_UNDEFINED but keeps the requested number. Otherwise the entry is copied. The
    // arguments are dropped in both undefined cases.
    return (lo_message != null ?
                              (an_number >= 0 && lo_message.length > an_number && lo_message[an_number] != null ? new Message(as_identifier, new VeSInteger(an_number), lo_message[an_number].in_type, lo_message[an_number].in_action, lo_message[an_number].is_text, lo_message[an_number].is_comment, ao_string) : new Message(as_identifier, new VeSInteger(an_number), VeSMessage.MESSAGE_UNDEFINED.in_type, VeSMessage.MESSAGE_UNDEFINED.in_action, VeSMessage.MESSAGE_UNDEFINED.is_text, VeSMessage.MESSAGE_UNDEFINED.is_comment, null)) :
                              new Message(as_identifier, null, VeSMessage.IDENTIFIER_UNDEFINED.in_type, VeSMessage.IDENTIFIER_UNDEFINED.in_action, VeSMessage.IDENTIFIER_UNDEFINED.is_text, VeSMessage.IDENTIFIER_UNDEFINED.is_comment, null));
  }
  //
  // End of static methods.
  //
  
  //
  // Non Static methods.
  //
  final public Message MessageGet(final int an_number) {
    return this.MessageGet(an_number, null);
  }
  
  final public Message MessageGet(final int an_number, final Object[] ao_string) {
    //
    // Using the object to get the message identifier.
    //
    String ls_identifier = null;
    
    //
    // The object need to have a public static IDENTIFIER attribute.
    //
    try {
      // getField also finds inherited public fields, so a subclass that declares no IDENTIFIER of
      // its own reads VeSMessage.IDENTIFIER and gets the default table. A field that is missing,
      // or holds something other than a String, ends up in the catch.
      ls_identifier = (String) this.getClass().getField("IDENTIFIER").get(null);
    }
    catch (Exception ex) {
      final IllegalArgumentException lo_ex = new IllegalArgumentException("Class \"" + this.getClass().getName() + "\" no contains a \"public String\" attribute named \"IDENTIFIER\"");
      // The new exception takes the stack trace of the reflection failure, but the failure is not
      // attached as its cause.
      lo_ex.setStackTrace(ex.getStackTrace());

      throw lo_ex;
    }

    return VeSMessage.MESSAGE_GET(ls_identifier, an_number, ao_string);
  }
  //
  // End of non-static methods.
  //

  //
  // Static methods to the default message array.
  //
  public static Message MESSAGE_GET(final int an_number) {
    return VeSMessage.MESSAGE_GET(VeSMessage.IDENTIFIER, an_number);
  }

  public static Message MESSAGE_GET(final int an_number, final Object[] ao_string) {
    return VeSMessage.MESSAGE_GET(VeSMessage.IDENTIFIER, an_number, ao_string);
  }
  //
  // End of static methods.
  //
  
}
