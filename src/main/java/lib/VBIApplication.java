package lib;

import lib.type.VeSString;
import lib.core.VBIVersion;

/**
 * Metodos para controle de aplicacoes java.
 */
public class VBIApplication {

	/** Maximo do nome de sistema */
	public static final int SYSTEM_MAXIMUM_LENGTH = 16;

	/** Maximo do nome da aplicacao */
	public static final int NAME_MAXIMUM_LENGTH   = 32;

	/** Maximo do titulo da aplicacao */
	public static final int TITLE_MAXIMUM_LENGTH  = 128;


	/** Usuario dono da aplicacao */
	public final String is_user;

	/** Sistema ao qual a aplicacao pertence */
	public final String is_system;

	/** Nome da aplicacao */
	public final String is_name;

	/** Titulo da aplicacao de no maximo 128 caracteres */
	public final String is_title;

	/** Versao da aplicacao */
	public final VBIVersion io_version;


	/**
	 * Construtor VBIApplication.
	 */
	private VBIApplication() {

		// All fields are final, so even this constructor must assign each one. It leaves every
		// field null.
		is_user    = null;
		is_system  = null;
		is_name    = null;
		is_title   = null;
		io_version = null;

	}


	/**
	 * Construtor VBIApplication.
	 *
	 * @param as_user Usuario dono da aplicacao.
	 * @param as_system Sistema ao qual a aplicacao pertence.
	 * @param as_name Nome da aplicacao.
	 * @param as_title Titulo da aplicacao.
	 * @param as_version Versao da aplicacao.
	 */
	public VBIApplication(final String as_user, final String as_system, final String as_name, final String as_title, final String as_version) {

		this(as_user, as_system, as_name, as_title, as_version, null);

	}


	/**
	 * Construtor VBIApplication.
	 *
	 * @param as_user Usuario dono da aplicacao.
	 * @param as_system Sistema ao qual a aplicacao pertence.
	 * @param as_name Nome da aplicacao de no maximo 32 caracteres e isento de espacos em branco.
	 * @param as_title Titulo da aplicacao de no maximo 128 caracteres.
	 * @param as_version Versao da aplicacao.
	 * @param as_java_version Versao do java exigida pela aplicacao.
	 */
	public VBIApplication(final String as_user, final String as_system, final String as_name, final String as_title, final String as_version, final String as_java_version) {

		String ls_trim_user   = null;
		String ls_trim_system = null;
		String ls_trim_name   = null;
		String ls_trim_title  = null;

		// A null required version skips the check. Otherwise it must equal
		// java.specification.version exactly, so "1.8" never matches a runtime reporting "17".
		// This check runs before any field validation.
		if (as_java_version == null || as_java_version.equals(VBIMain.JAVA_VERSION)) {

			// The user is optional. When given, it must equal itself with all spaces removed, so
			// it contains no spaces anywhere. It must also be non-empty and pass
			// VeSUtil.Alphabetic. The assignment inside the condition runs only for a non-null
			// user.
			if (as_user == null || ( as_user.equals(ls_trim_user = VeSString.Replace(as_user, " ", "")) && ls_trim_user.length() > 0 && VeSUtil.Alphabetic(ls_trim_user) ) ) {

				// System, name and title are all required and must be non-empty after
				// VeSString.Trim. Each uses the same message, so the message does not say which
				// one failed.
				if (as_system != null && ( (ls_trim_system = VeSString.Trim(as_system)).length() > 0 ) ) {

					if (as_name != null && ( (ls_trim_name = VeSString.Trim(as_name)).length() > 0 ) ) {

						if (as_title != null && ( (ls_trim_title = VeSString.Trim(as_title)).length() > 0 ) ) {

							// Length limits apply to the trimmed values. System and name may
							// contain no space at all.
							if (ls_trim_system.length() <= SYSTEM_MAXIMUM_LENGTH && ls_trim_system.indexOf(' ') < 0) {

								if (ls_trim_name.length() <= NAME_MAXIMUM_LENGTH && ls_trim_name.indexOf(' ') < 0) {

									// The title may contain single spaces but not two in a row, so
									// "Payment  Server" is rejected while "Payment Server" passes.
									if (ls_trim_title.length() <= TITLE_MAXIMUM_LENGTH && ls_trim_title.indexOf("  ") < 0) {

										// The user is stored as given, while system, name and
										// title are stored trimmed.
										is_user    = as_user;
										is_system  = ls_trim_system;
										is_name    = ls_trim_name;
										is_title   = ls_trim_title;
										// Any failure parsing the version in VBIVersion propagates
										// out of the constructor.
										io_version = new VBIVersion(as_version);

									}
									else {

										throw (new IllegalArgumentException("Application title must have maximum length " + TITLE_MAXIMUM_LENGTH + " characters and can't have double spaces"));

									}

								}
								else {

									throw (new IllegalArgumentException("Application name must have maximum length " + NAME_MAXIMUM_LENGTH + " characteres and can't have spaces"));

								}

							}
							else {

								throw (new IllegalArgumentException("System name must have maximum length " + SYSTEM_MAXIMUM_LENGTH + " characteres and can't have spaces"));

							}

						}
						else {

							throw (new IllegalArgumentException("System name and application name and application title must be specifieds"));

						}

					}
					else {

						throw (new IllegalArgumentException("System name and application name and application title must be specifieds"));

					}

				}
				else {

					throw (new IllegalArgumentException("System name and application name and application title must be specifieds"));

				}

			}
			else {

				throw (new RuntimeException("Database username (" + as_user + ") when specified must be alphabetic and could not have spaces"));

			}

		}
		else {

			throw (new RuntimeException("JAVA version (" + VBIMain.JAVA_VERSION + ") don't match with specified by application to be executed (" + as_java_version+ ")"));

		}

	}


	/**
	 * Metodo para obter as informacoes referentes a versao da aplicacao.
	 *
	 * @return String com as informacoes referentes a versao da aplicacao.
	 */
	public final String AboutGet() {

		return(io_version.AboutGet());

	}

	public final String AboutGet(final String as_version) {

		return(io_version.AboutGet(as_version));

	}


	/**
	 * Metodo para comparar o objeto atual com outro objeto.
	 *
	 * @param ao_other Objeto a ser comparado com o atual.
	 *
	 * @return true se o objeto representa as mesmas referências do atual.
	 */
	public boolean equals(Object ao_other) {

		// Equality ignores user and system and compares only name, title and version.
		if (ao_other instanceof VBIApplication && (this == ao_other || (is_name.equals(((VBIApplication)ao_other).is_name) && is_title.equals(((VBIApplication)ao_other).is_title) && io_version.equals(((VBIApplication)ao_other).io_version)) )) {

			return(true);

		}
		else {

			return(false);

		}

	}


	/**
	 * Metodo para obter o hashcode do objeto atual.
	 *
	 * @return Inteiro representando o hashcode do objeto atual.
	 */
	public int hashCode() {

		// Derived from toString, which uses exactly the fields equals compares. Equal objects
		// therefore hash alike, as long as VBIVersion's toString agrees with its equals.
		return(toString().hashCode());

	}


	/**
	 * Metodo para obter o objeto em formato string.
	 *
	 * @return String representando o objeto atual.
	 */
	public String toString() {

		return(is_name + " - " + is_title + " " + "[" + io_version + "]");

	}

}
