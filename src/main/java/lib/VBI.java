package lib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe controle global.
 */

public final class VBI {

	/** LOGGER */
	private static final Logger LOGGER = LoggerFactory.getLogger(VBI.class);

	private VBI() {

		// Define como private o construtor para nao permitir que variaveis seja instanciadas

	}

	/** Valor de retorno para indicar erro na aplicacao */
	public static final int EXIT_ERROR = 60606;


	/** Null */
	public static final byte NUL = 0;
	/** Start of Heading */
	public static final byte SOH = 1;
	/** Start of Text */
	public static final byte STX = 2;
	/** End of Text */
	public static final byte ETX = 3;
	/** End of Transmission */
	public static final byte EOT = 4;
	/** Enquiry */
	public static final byte ENQ = 5;
	/** Acknowledge */
	public static final byte ACK = 6;
	/** Bell, Alert */
	public static final byte BEL = 7;
	/** Horizontal Tabulation */
	public static final byte TAB = 9;
	/** Line Feed */
	public static final byte LF = 10;
	/** Vertical Tabulation */
	public static final byte VT = 11;
	/** Shift Out */
	public static final byte SO = 14;
	/** Shift In */
	public static final byte SI = 15;
	/** Data Link Escape */
	public static final byte DLE = 16;
	/** Device Control 1 */
	public static final byte DC1 = 17;
	/** Device Control 2 */
	public static final byte DC2 = 18;
	/** Device Control 3 */
	public static final byte DC3 = 19;
	/** Device Control 4 */
	public static final byte DC4 = 20;
	/** Negative Acknowledge */
	public static final byte NAK = 21;
	/** Synchronous Idle */
	public static final byte SYN = 22;
	/** End of Transmission Block */
	public static final byte ETB = 23;
	/** Cancel */
	public static final byte CAN = 24;
	/** End of Medium */
	public static final byte EM = 25;
	/** Substitute */
	public static final byte SUB = 26;
	/** Escape */
	public static final byte ESC = 27;
	/** File Separator */
	public static final byte FS = 28;
	/** Group Separator */
	public static final byte GS = 29;
	/** Record Separator  */
	public static final byte RS = 30;
	/** Unit Separator */
	public static final byte US = 31;
	/** Space */
	public static final byte SP = 32;
	/** DEL */
	public static final byte DEL = 127;
	/** Back Space */
	public static final String BS = "\b";
	/** Back Space */
	public static final String BACK_SPACE = "\b";
	/** Horizontal Tabulation */
	public static final String HT = "\t";
	/** Horizontal Tabulation */
	public static final String HORIZONTAL_TABULATION = "\t";
	/** Line Feed, Nova Linha */
	public static final String NL = "\n";
	/** Line Feed, Nova Linha */
	public static final String NEW_LINE = "\n";
	/** Form Feed */
	public static final String FF = "\f";
	/** Form Feed */
	public static final String FORM_FEED = "\f";
	/** Carriage Return */
	public static final String CR = "\r";
	/** Carriage Return */
	public static final String CARRIAGE_RETURN = "\r";
	/** Carriage Return + Line Feed */
	public static final String CR_LF = "\r\n";
	/** Carriage Return + Line Feed */
	public static final String CARRIAGE_RETURN_LINE_FEED = "\r\n";

	/** Simbolo de check */
	public static final String SYMBOL_CHECK = String.valueOf((char)(0x2713));


	/**
	 * Index into Thread.getStackTrace() for the code that called Trace: frame 0 is getStackTrace,
	 * 1 is TraceInternal, 2 is the public Trace overload, 3 is its caller. Adding or removing a
	 * call layer between Trace and getStackTrace shifts this.
	 */
	private static final int STACK_BEGIN = 3;


	/**
	 * Variavel para definir se o resultado da chamada do metodo Trace vai sair no log:
	 * true:  grava as chamadas;
	 * false: nao grava as chamadas
	 */
	private static boolean ib_trace = true;


	/**
	 * Metodo para ativacao do metodo Trace.
	 */
	public static final void TraceOn() {

		ib_trace = true;

	}


	/**
	 * Metodo para desativao do metodo Trace.
	 */
	public static final void TraceOff() {

		ib_trace = false;

	}


	/**
	 * Metodo para controlar exibição de mensagens.
	 *
	 * @param as_trace Mensagem a ser exibida na chamada do metodo.
	 */
	public static final void Trace(final String as_trace) {

		// Both overloads call TraceInternal directly so the stack depth is the same, which
		// STACK_BEGIN relies on.
		TraceInternal(false, as_trace);

	}


	/**
	 * Metodo para controlar exibição de mensagens.
	 *
	 * @param ab_stack Indica se a pilha de chamadas deve ser incluida na mensagem.
	 * @param as_trace Mensagem a ser exibida na chamada do metodo.
	 */
	public static final void Trace(final boolean ab_stack, final String as_trace) {

		TraceInternal(ab_stack, as_trace);

	}


	/**
	 * Metodo para controlar exibição de mensagens.
	 *
	 * @param ab_stack Indica se a pilha de chamadas deve ser incluida na mensagem.
	 * @param as_trace Mensagem a ser exibida.
	 */
	private static final void TraceInternal(final boolean ab_stack, final String as_trace) {

		// When tracing is off nothing is computed, including the stack capture.
		if (ib_trace) {

			// Any failure, such as a stack shorter than STACK_BEGIN + 1 frames, is logged as an
			// error and never reaches the caller.
			try {

				StackTraceElement[] lo_stack = Thread.currentThread().getStackTrace();

				StackTraceElement lo_element = lo_stack[STACK_BEGIN];

				String ls_stack = "";

				if (ab_stack) {

					// Pre-increment starts at STACK_BEGIN + 1, so the caller's own frame, already
					// shown in the header, is not repeated. Each deeper frame goes on its own
					// line.
					for (int ln_stackpos = STACK_BEGIN; ++ln_stackpos < lo_stack.length;) {

						ls_stack += NEW_LINE + lo_stack[ln_stackpos].toString();

					}

				}

				// Format is "Class.method(File.java:line) message", followed by the optional
				// frames.
				LOGGER.info(lo_element.getClassName() + "." + lo_element.getMethodName() + "(" +
				            lo_element.getFileName() + ":" + lo_element.getLineNumber() + ") " +
				            as_trace + ls_stack);

			}
			catch (final Exception ex) {

				LOGGER.error("Fault on VBI.Trace(): ", ex);

			}

		}

	}


}
