package lib.core;

/**
 * Implementação do <code>VBICommandLine</code> para um <code>VBIApplication</code> genérico.<BR>
 * Permite a manipulação das variáveis de ambiente relacionada a logging e auto ajuda.
 */
public class VBIApplicationCommandLine extends VBICommandLine {
   /**
    * Construtor da classe armazenando os argumentos recebidos e validando-os.
    * 
    * @param as_arguments
    */
   public VBIApplicationCommandLine( final String[] as_arguments ) {
      // The superclass constructor parses and validates the arguments. A repeated key throws
      // IllegalArgumentException.
      super(as_arguments);

      return;
   }

   @Override
   public String Help() {
      // The TLS line takes its flag from Tls(), so renaming the flag updates the help text. The
      // OTLP arguments below are not listed in this help.
      return "Argumentos de ajuda:\n"
             + "\t"
             + "-help"
             + "\t\t"
             + "Esta ajuda.\n"
             + "\n"
             + "Argumentos de logging:\n"
             + "\t"
             + "-ll"
             + "\t\t"
             + "Altera o nivel de log da aplicação (SEVERE (Granularidade alta), WARNING, INFORMATION (Padrão), CONFIGURATION, FINE, FINER ou FINEST (Granularidade fina)).\n"
             + "\t"
             + "-lp"
             + "\t\t"
             + "Habilita a escrita de log na saida padrão. Prompt.\n"
             + "\t"
             + "-lfl"
             + "\t\t"
             + "Altera o tamanho do arquivo de log. Valor em bytes, ex: 10240000 = 10Mb.\n"
             + "\t"
             + "-lfa"
             + "\t\t"
             + "Altera a quantidade de arquivos de log mantido em disco.\t"
             + this.Tls()
             + "\t"
             + "\t"
             + "Habilita uma comunicação segura no protocolo TLS com certificado reconhecido por uma entidade certificadora"
             + "\n";
   }

   /**
    * @return String - o argumento de ajuda.
    */
   public final String HelpArgumentNameGet() {
      return "-help";
   }

   /**
    * @return String - o argumento de setamento do nivel de log.
    */
   String LoggerLevelArgumentNameGet() {

      // The logger argument names are package-private and visible only inside lib.core.
      return "-ll";
   }

   /**
    * @return String - o argumento de habilitação da saida de log no prompt (saida padrão).
    */
   String LoggerPromptArgumentNameGet() {

      return "-lp";
   }

   /**
    * @return String - o argumento de setamento do tamanho do arquivo de log.
    */
   String LoggerFileLengthArgumentNameGet() {

      return "-lfl";
   }

   /**
    * @return String - o argumento de setamento da quantidade de arquivos de log a ser mantida em FS.
    */
   String LoggerFilesAmountArgumentNameGet() {

      return "-lfa";
   }

   /**
    * @return String - o argumento de habilitação da comunicação segura TLS.
    */
   public final String Tls() {
      // Returns the flag name only, not whether the flag was given; query it with ArgumentExists.
      return "-tls";
   }

   /**
    * @return the OTLP protocol used to send traces
    */
   public final String OtlpTracesExportArgumentNameGet() {
      // As with every key starting with a hyphen, the value is the next token, provided that token
      // has no leading hyphen and no '='.
      return "-otlp.traces.exporter";
   }

   /**
    * @return the OTLP server endpoint to send traces
    */
   public final String OtlpTracesEndpointArgumentNameGet() {
      return "-otlp.traces.endpoint";
   }

   /**
    * @return the OTLP protocol used to send metrics
    */
   public final String OtlpMetricsExportArgumentNameGet() {
      return "-otlp.metrics.exporter";
   }

   /**
    * @return the OTLP server metrics port
    */
   public final String OtlpMetricsPortArgumentNameGet() {
      return "-otlp.metrics.port";
   }
}
