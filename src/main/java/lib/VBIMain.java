package lib;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;

import lib.file.VBIFile;
import lib.file.VBIFileJar;
import lib.type.VBIDatetime;
import lib.type.VeSException;
import lib.type.VeSInteger;
import lib.core.VBIVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for applications. Only the first instance constructed fills the static application data and
 * takes the single-instance port lock.
 */
public abstract class VBIMain{

	/** LOGGER */
	protected static final Logger LOGGER = LoggerFactory.getLogger(VBIMain.class);


	//-------------------------------------------------------------------------------------------------------------
	// JAVA
	//-------------------------------------------------------------------------------------------------------------

	/** Versao da especificacao do java. */
	public static final String JAVA_VERSION = System.getProperty("java.specification.version");

	/** Versao detalhada do java. */
	public static final String JAVA_VERSION_DETAIL = System.getProperty("java.runtime.version");

	/** Memoria maxima (em MB) que a JVM utilizara. */
	public static final long   JAVA_MEMORY_MAXIMUM = Runtime.getRuntime().maxMemory() / (1024L * 1024L);

	/** Informa a arquitetura para qual a jvm foi projetada */
	public static final String JAVA_VM_ARCHITECTURE = System.getProperty("sun.arch.data.model");


	//-------------------------------------------------------------------------------------------------------------
	// OS
	//-------------------------------------------------------------------------------------------------------------
	public static final String OS_NAME = System.getProperty("os.name");
	public static final String OS_ARCHITECTURE = System.getProperty("os.arch");


	//-------------------------------------------------------------------------------------------------------------
	// DIRECTORY
	//-------------------------------------------------------------------------------------------------------------

	/** Diretorio de expansao (ext) */
	public static final String OPTIONAL_PACKAGE_DIRECTORY = System.getProperty("java.ext.dirs") != null && System.getProperty("java.ext.dirs").indexOf(VBIFile.PATH_SEPARATOR) >= 0 ? System.getProperty("java.ext.dirs").substring(0, System.getProperty("java.ext.dirs").indexOf(VBIFile.PATH_SEPARATOR)) : System.getProperty("java.ext.dirs");


	//-------------------------------------------------------------------------------------------------------------

	/** Indica se a aplicacao foi disparada em modo grafico. */
	private static boolean GRAPHIC = false;


	/** Primeiro objeto da classe criado. */
	private static final VBIMain[] VBIMain = new VBIMain[1];
	/**
	 * Returns null until the first instance has been constructed.
	 */
	public static final VBIMain VBIMainGet() { return(VBIMain[0]); }

	/** Argumentos informados na invocacao da aplicacao. */
	private static String[] ARGUMENTS = null;
	/**
	 * A copy is returned so callers cannot alter the stored arguments. ARGUMENTS is null until the
	 * first instance is built.
	 */
	public static final String[] ArgumentsGet() { return((String[])ARGUMENTS.clone()); }


	/** Objeto com os dados referentes a aplicacao corrente. */
	public final VBIApplication Application;

	/** Usuário responsável pela aplicação (utilizado nos acessos ao banco de dados). */
	private static String USER = null;

	/** Sistema ao qual a aplicação pertence. */
	private static String SYSTEM = null;

	/** Nome da aplicação em execução + versão. */
	private static String APPLICATION = null;

	/** Nome da aplicação. */
	private static String APPLICATION_NAME = null;

	/** Titulo da aplicacao. */
	private static String APPLICATION_TITLE = null;

	/** Versao da aplicacao. */
	private static VBIVersion APPLICATION_VERSION = null;

	/** Localizacao do codigo da aplicacao. */
	private static String APPLICATION_PATH = null;

	/** Localizacao do codigo da aplicacao seguida do nome da classe principal. */
	private static String APPLICATION_PATH_CLASS = null;

	/** Arquivo jar contendo a aplicacao. */
	private static VBIFileJar APPLICATION_JARFILE = null;


	/** Nome do servidor no qual a aplicacao esta sendo executada. */
	public static final String HOST_NAME;

	/** Enderecos de hardware (mac) do servidor. */
	public static final String[] HOST_HARDWARE_ADDRESS;

	/** Enderecos IP do servidor. */
	public static final String[] HOST_SOFTWARE_ADDRESS;

	/** Porta IP do servidor. */
	public static final int HOST_IP_PORT = 60606;

	static {
		// Locals let each final host field be assigned exactly once. A failed lookup leaves only
		// that field null, and the other lookups still run.
		String ls_host_name;
		String[] ls_host_hardware_address;
		String[] ls_host_software_address;

		try {

			// Lowercased so the stored name has one canonical case. HostVerify still compares
			// ignoring case.
			ls_host_name = VeSUtil.HostNameGet().toLowerCase();

		}
		catch (final UnknownHostException ex) {

			ls_host_name = null;
			ex.printStackTrace();

		}

		try {

			ls_host_hardware_address = VeSUtil.HostHardwareAddressGet();

		}
		catch (final SocketException ex) {

			ls_host_hardware_address = null;
			ex.printStackTrace();

		}

		try {

			ls_host_software_address = VeSUtil.HostSoftwareAddressGet();

		}
		catch (final SocketException ex) {

			ls_host_software_address = null;
			ex.printStackTrace();

		}
		HOST_NAME = ls_host_name;
		HOST_HARDWARE_ADDRESS = ls_host_hardware_address;
		HOST_SOFTWARE_ADDRESS = ls_host_software_address;
	}

	/** Tabela de aplicacoes com a porta utilizada para o bloqueio de execucao. */
	private static final HashMap<String, VeSInteger> APPLICATION_PORT_LOCK = new HashMap<String, VeSInteger>();

	/** Vetor de semaforos VBI. */
	private static final Hashtable<String, ServerSocket> SEMAPHORES = new Hashtable<String, ServerSocket>();

	/** Preenche a tabela de portas antes de qualquer ApplicationLock(nome), sem Application. */
	static {
		new VBIMain() { };
	}


	/**
	 * Variavel auxiliar utilizada para evitar que duas copias de uma aplicacao sejam executadas ao mesmo tempo.
	 * O semaforo e fechado em ApplicationUnlock.
	 */
	private ServerSocket SEMAPHORE;

//-------------------------------------------------------------------------------------------------------------

	public static class VBIMainException extends VeSException {

		VBIMainException(final String as_message) {

			super(as_message);

		}

	}

	public static final class VBIMainApplicationLockException extends VBIMainException {

		VBIMainApplicationLockException(final String as_message) {

			super(as_message);

		}

	}

//-------------------------------------------------------------------------------------------------------------

	private VBIMain() {

		// Fills the port table but sets no Application. Only this class can use this constructor.
		APPLICATION_PORT_LOCK.put("VBI",                          new VeSInteger(60001L));

		APPLICATION_PORT_LOCK.put("V$PagueConsole",               new VeSInteger(60601L));
		APPLICATION_PORT_LOCK.put("V$PagueServer",                new VeSInteger(60602L));
		APPLICATION_PORT_LOCK.put("V$PagueClient",                new VeSInteger(60603L));
		APPLICATION_PORT_LOCK.put("V$PagueClientSimulator",       new VeSInteger(60604L));
		// A null port marks a known application that is allowed to run but takes no port lock.
		APPLICATION_PORT_LOCK.put("V$PagueAutomationSimulator",   null);
		APPLICATION_PORT_LOCK.put("V$PagueConciliacao",           new VeSInteger(60609L));

		APPLICATION_PORT_LOCK.put("VBIRouterConsole",             new VeSInteger(60691L));
		APPLICATION_PORT_LOCK.put("VBIRouterServer",              new VeSInteger(60692L));
		APPLICATION_PORT_LOCK.put("VBIReplicator",                new VeSInteger(60697L));
		APPLICATION_PORT_LOCK.put("VBIReplicatorConsole",         new VeSInteger(60698L));
		APPLICATION_PORT_LOCK.put("VBIReplicatorServer",          new VeSInteger(60699L));
		APPLICATION_PORT_LOCK.put("TurPag",                       new VeSInteger(60771L));
		APPLICATION_PORT_LOCK.put("VBICobBan",                    new VeSInteger(60791L));

		APPLICATION_PORT_LOCK.put("PagCelTefConsole",             new VeSInteger(60991L));
		APPLICATION_PORT_LOCK.put("PagCelTefServer",              new VeSInteger(60992L));
		APPLICATION_PORT_LOCK.put("PagCelBat",                    new VeSInteger(60995L));
		APPLICATION_PORT_LOCK.put("PagCelMob",                    new VeSInteger(60999L));

		APPLICATION_PORT_LOCK.put("VBITeste",                     null);

		Application = null;

	}

//-------------------------------------------------------------------------------------------------------------

	public VBIMain(final VBIApplication ao_application, final String[] as_arguments) throws Throwable {

		this(ao_application, as_arguments, false);

	}

	public VBIMain(final VBIApplication ao_application, final String[] as_arguments, final boolean ab_graphic) throws Throwable {

		// The table is refilled on every construction. put replaces existing entries, so repeated
		// fills leave the same contents.
		APPLICATION_PORT_LOCK.put("VBI",                          new VeSInteger(60001L));

		APPLICATION_PORT_LOCK.put("V$PagueConsole",               new VeSInteger(60601L));
		APPLICATION_PORT_LOCK.put("V$PagueServer",                new VeSInteger(60602L));
		APPLICATION_PORT_LOCK.put("V$PagueClient",                new VeSInteger(60603L));
		APPLICATION_PORT_LOCK.put("V$PagueClientSimulator",       new VeSInteger(60604L));
		APPLICATION_PORT_LOCK.put("V$PagueAutomationSimulator",   null);
		APPLICATION_PORT_LOCK.put("V$PagueConciliacao",           new VeSInteger(60609L));

		APPLICATION_PORT_LOCK.put("VBIRouterConsole",             new VeSInteger(60691L));
		APPLICATION_PORT_LOCK.put("VBIRouterServer",              new VeSInteger(60692L));
		APPLICATION_PORT_LOCK.put("VBIReplicator",                new VeSInteger(60697L));
		APPLICATION_PORT_LOCK.put("VBIReplicatorConsole",         new VeSInteger(60698L));
		APPLICATION_PORT_LOCK.put("VBIReplicatorServer",          new VeSInteger(60699L));
		APPLICATION_PORT_LOCK.put("TurPag",                       new VeSInteger(60771L));
		APPLICATION_PORT_LOCK.put("VBICobBan",                    new VeSInteger(60791L));

		APPLICATION_PORT_LOCK.put("PagCelTefConsole",             new VeSInteger(60991L));
		APPLICATION_PORT_LOCK.put("PagCelTefServer",              new VeSInteger(60992L));
		APPLICATION_PORT_LOCK.put("PagCelBat",                    new VeSInteger(60995L));
		APPLICATION_PORT_LOCK.put("PagCelMob",                    new VeSInteger(60999L));

		APPLICATION_PORT_LOCK.put("VBITeste",                     null);

		Application = ao_application;

		// Guarded by the static array so that only the first instance, even across threads, sets
		// the globals and takes the lock. Later instances keep only their own Application.
		synchronized(VBIMain) {

			if (VBIMain[0] == null) {

				VBIMain[0] = this;

				ARGUMENTS = as_arguments;

				GRAPHIC = ab_graphic;

				if (APPLICATION == null) {
					USER             = Application.is_user;
					SYSTEM           = Application.is_system;
					APPLICATION      = Application.is_name + "[" + Application.io_version + "]";
					APPLICATION_NAME = Application.is_name;
					APPLICATION_TITLE  = Application.is_title;
					APPLICATION_VERSION = Application.io_version;
				}

				// URL of the code source, e.g. "file:/opt/app/app.jar", or a directory URL when
				// run from classes.
				APPLICATION_PATH = getClass().getProtectionDomain().getCodeSource().getLocation().toString();
				APPLICATION_PATH_CLASS = APPLICATION_PATH + "(" + getClass().getName() + ")";

				// The lock is taken before the jar is opened. If another copy holds the port, the
				// process exits here.
				ApplicationLock();

				// Somente carrega o jar quando a aplicacao nao esta sendo executada a partir de um diretorio de classes
				if (!APPLICATION_PATH.endsWith("/bin/") && !APPLICATION_PATH.endsWith("/classes/") && !APPLICATION_PATH.endsWith("/classes!/")) {
					// Drops everything up to the first colon, so "file:/opt/app/app.jar" becomes
					// "/opt/app/app.jar". Percent escapes are then decoded, keeping any '+' as is.
					APPLICATION_JARFILE = new VBIFileJar(URLDecoder.decode(APPLICATION_PATH.substring(APPLICATION_PATH.indexOf(':') + 1).replace("+", "%2B"), StandardCharsets.UTF_8), false);
				}

			}

		}

	}

//-------------------------------------------------------------------------------------------------------------

	protected void finalize() {

		System.runFinalization();

	}

//-------------------------------------------------------------------------------------------------------------

	public static final boolean HostVerify(final String as_host_name, final String as_host_address) {
		boolean lb_result = false;

		// Needs the host lookups in the static block to have succeeded. Returns true only when the
		// name matches ignoring case and the address matches a hardware address or an IP address.
		if (HOST_NAME.equalsIgnoreCase(as_host_name)) {
			int ln_1;

			// The empty loop stops at the first match, leaving lb_result true.
			for (ln_1 = 0; ln_1 < HOST_HARDWARE_ADDRESS.length && !(lb_result = HOST_HARDWARE_ADDRESS[ln_1].equalsIgnoreCase(as_host_address)); ln_1++) {}

			if (lb_result == false) {
				for (ln_1 = 0; ln_1 < HOST_SOFTWARE_ADDRESS.length && !(lb_result = HOST_SOFTWARE_ADDRESS[ln_1].equalsIgnoreCase(as_host_address)); ln_1++) {}
			}
		}

		return(lb_result);
	}


	public static final String HostHardwareAddressGet(final String as_host_mac_address_exclude) {
		String ls_host_hardware_address = null;

		// Returns the first hardware address that differs, ignoring case, from the excluded one.
		// With {A, B} and exclude "a", the result is B. A null exclude yields the first address,
		// and null is returned when nothing qualifies.
		for (int ln_1 = 0; ln_1 < HOST_HARDWARE_ADDRESS.length && ((ls_host_hardware_address = (as_host_mac_address_exclude != null && HOST_HARDWARE_ADDRESS[ln_1].equalsIgnoreCase(as_host_mac_address_exclude)) ? null : HOST_HARDWARE_ADDRESS[ln_1]) == null); ln_1++) {}

		return(ls_host_hardware_address);
	}


	public static final String HostSoftwareAddressGet(final String as_host_software_address_exclude) {
		String ls_host_software_address = null;

		// Same rule as HostHardwareAddressGet, applied to the IP addresses.
		for (int ln_1 = 0; ln_1 < HOST_SOFTWARE_ADDRESS.length && ((ls_host_software_address = (as_host_software_address_exclude != null && HOST_SOFTWARE_ADDRESS[ln_1].equalsIgnoreCase(as_host_software_address_exclude)) ? null : HOST_SOFTWARE_ADDRESS[ln_1]) == null); ln_1++) {}

		return(ls_host_software_address);
	}


	public static final void Exit() {
		Exit(0);
	}
	public static final void Exit(final int an_status) {
		// Requires a constructed instance, because VBIMainGet() is null before that.
		VBIMainGet().finalize();

		System.runFinalization();

		System.exit(an_status);
	}

//-------------------------------------------------------------------------------------------------------------

	/**
	 * Metodo para obter se a aplicaciao foi disparada em modo grafico.
	 *
	 * @return boolean indicando se a aplicacao foi disparada em modo grafico.
	 */
	public static final boolean Graphic() {

		return(GRAPHIC);

	}


//-------------------------------------------------------------------------------------------------------------

	public static final String UserGet() { return(USER); }

	public static final String SystemGet() { return(SYSTEM); }

	public static final String ApplicationGet() { return(APPLICATION); }

	public static final String ApplicationNameGet() { return(APPLICATION_NAME); }

	public static final VBIVersion ApplicationVersionGet() { return(APPLICATION_VERSION); }

	public static final String ApplicationTitleGet() { return(APPLICATION_TITLE); }

	public static final String ApplicationPathGet() { return(APPLICATION_PATH); }

	public static final String ApplicationPathClassGet() { return(APPLICATION_PATH_CLASS); }

	public static final VBIFileJar ApplicationJarfileGet() { return(APPLICATION_JARFILE); }

//-------------------------------------------------------------------------------------------------------------

	/**
	 * Metodo para declarar uma execucao de aplicacao malfadada.
	 * Cria um arquivo contendo a pilha da execucao malfadada e aborta a aplicacao.
	 *
	 * @param as_application_name Nome da aplicacao que sofreu a execucao malfadada.
	 * @param ao_throwable Objeto que descreve a execucao malfadada.
	 */
	public static final void ApplicationExecutionError(final String as_application_name, final Throwable ao_throwable) {
		// Millisecond resolution, so two failures in the same second still get different file
		// names.
		final String ls_datetime = (new VBIDatetime()).toString("yyyyMMdd_HHmmss_SSS");
		final String ls_error_message = ls_datetime + " - " + as_application_name + " execution failed:" + VeSException.StackGet(ao_throwable);

		LOGGER.error(ls_error_message);

		try {
			// A failure writing the file is only printed, and the process still exits.
			VBIFile.StringToFile(as_application_name + "_ExecutionError_" + ls_datetime + ".error", ls_error_message, true);
		}
		catch (Throwable twb) {
			twb.printStackTrace();
		}

		// Always ends the process with EXIT_ERROR, whether or not the file was written.
		System.exit(VBI.EXIT_ERROR);
	}


	//-------------------------------------------------------------------------------------------------------------

	/**
	 * Metodo para controlar que somente uma instancia de uma aplicacao seja executada.
	 */
	public final void ApplicationLock() {
		VeSInteger in_port;

		// Names missing from the table end the process. Names mapped to null pass without taking a
		// port.
		if (APPLICATION_PORT_LOCK.containsKey(ApplicationNameGet())) {
			in_port = APPLICATION_PORT_LOCK.get(ApplicationNameGet());

			try {
				if (in_port != null) {
					// Binding the port is the lock. A second copy fails to bind and exits, and so
					// does any other bind failure on that port.
					SEMAPHORE = new ServerSocket(in_port.intValue());
				}
			}
			catch (Exception ex) {
				LOGGER.error(ApplicationNameGet() + " (" + in_port + ") - Application already running: " + ex.getMessage() + "\n");

				System.exit(VBI.EXIT_ERROR);
			}
		}
		else {
			LOGGER.error(ApplicationNameGet() + " is not a VBI application" + "\n");

			System.exit(VBI.EXIT_ERROR);
		}

	}


	/**
	 * Metodo para controlar que somente uma instancia de uma aplicacao seja executada.
	 *
	 * @param as_application_name Nome da aplicacao a ser bloqueada.
	 * @throws VBIMainApplicationLockException
	 */
	public static final void ApplicationLock(final String as_application_name) throws VBIMainApplicationLockException {

		if (APPLICATION_PORT_LOCK.containsKey(as_application_name)) {
			final VeSInteger in_port = APPLICATION_PORT_LOCK.get(as_application_name);

			try {
				if (in_port != null) {
					// Static variant that tracks sockets by name in SEMAPHORES. Locking the same
					// name twice in one process fails on the second bind and throws.
					SEMAPHORES.put(as_application_name, new ServerSocket(in_port.intValue()));
				}
			}
			catch (IOException ex) {
				throw(new VBIMainApplicationLockException(as_application_name));
			}

		}
		else {

			throw(new IllegalArgumentException("Application " + "\"" + as_application_name + "\"" + " is not a VBI application"));

		}
	}


	/**
	 * Metodo para liberar o controle para que somente uma instancia de uma aplicacao seja executada.
	 */
	public final void ApplicationUnlock() {

		if (SEMAPHORE != null) {

			try {

				// Closing frees the port for another copy. Close errors are ignored and the field
				// is cleared regardless.
				SEMAPHORE.close();

			}
			catch (Exception ex) {
			}
			finally {

				SEMAPHORE = null;

			}

		}

	}


	public static final void ApplicationUnlock(final String as_application_name) {
		if (SEMAPHORES.containsKey(as_application_name)) {
			try {
				// Removal and close happen together. Names with a null port are never stored, so
				// unlocking them only logs "not locked".
				SEMAPHORES.remove(as_application_name).close();
			}
			catch(final Exception ex) {

				ex.printStackTrace();

			}
		}
		else {

			LOGGER.error("Application \"" + as_application_name + "\" not locked");

		}
	}


	public final void ApplicationLockChange(final VeSInteger an_port) {
		ServerSocket lo_sck;
		if (APPLICATION_PORT_LOCK.containsKey(ApplicationNameGet())) {
			// Rebinds only when the port differs from the one held. an_port must not be null.
			if (SEMAPHORE == null || SEMAPHORE.getLocalPort() != an_port.intValue() ) {
				lo_sck = SEMAPHORE;
				try {
					// The new port is bound before the old socket is closed, so no moment passes
					// without a lock. If binding fails, the old socket stays held and the process
					// exits.
					SEMAPHORE = new ServerSocket(an_port.intValue());
					if (lo_sck != null) {
						try {
							lo_sck.close();
						}
						catch (Exception ex) {
						}
					}
				}
				catch (Exception ex) {
					LOGGER.error(ApplicationNameGet() + " (" + an_port + ") - Application already running: " + ex.getMessage() + "\n");

					System.exit(VBI.EXIT_ERROR);
				}
			}
		}
		else {
			// Unlike ApplicationLock, an unknown name is only logged and the process continues.
			LOGGER.error(ApplicationNameGet() + " is not a VBI application" + "\n");
		}

	}


	/**
	 * Metodo para controlar que somente uma instancia de uma aplicacao seja executada.
	 *
	 * @param as_application_name Nome da aplicacao cuja porta passara a ser utilizada no bloqueio.
	 * @throws VBIMainException
	 */
	public final void ApplicationLockChange(final String as_application_name) throws VBIMainException {
		ServerSocket lo_sck;

		if (APPLICATION_PORT_LOCK.containsKey(as_application_name)) {
			// Rebinds only when the named application's port differs from the one currently held.
			if (SEMAPHORE == null || SEMAPHORE.getLocalPort() != APPLICATION_PORT_LOCK.get(as_application_name).intValue() ) {
				lo_sck = SEMAPHORE;

				try {
					// Binds before closing the old socket, as in the VeSInteger overload.
					SEMAPHORE = new ServerSocket(APPLICATION_PORT_LOCK.get(as_application_name).intValue());

					if (lo_sck != null) {
						try {
							lo_sck.close();

						}
						catch (Exception ex) {
						}
					}
				}
				catch (Exception ex) {

					// On failure the previous socket is kept and the caller gets an exception
					// instead of an exit.
					throw(new VBIMainApplicationLockException("Application " + "\"" + as_application_name + "\"" + " already locked"));

				}
			}
		}
		else {
			throw(new VBIMainException("\"" + as_application_name + "\"" + " is not a VBI application" ));

		}
	}


//-------------------------------------------------------------------------------------------------------------

	public String toString() {

		return(ApplicationGet() + " - " + ApplicationTitleGet());

	}

}
