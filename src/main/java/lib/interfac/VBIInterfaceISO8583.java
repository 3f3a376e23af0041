package lib.interfac;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import lib.VeSUtil;
import lib.type.VeSInteger;
import lib.type.VeSNumber;
import lib.type.VeSString;

/**
 * <p>
 * Esta classe é utilizada para montar e desmontar mensagens na interface ISO
 * 8583. Ela utiliza a classe {@link VeSInterfaceBits}, na qual são configurados
 * os parâmetros de montagem e desmontagem das mensagens.
 * </p>
 *
 * @see VBIInterfaceXml
 * @see VBIInterfaceISO
 * @see VeSInterfaceBits
 */
public final class VBIInterfaceISO8583 extends VBIInterfaceISO<VBIInterfaceISO8583> implements Cloneable
{

    // ---------------------//
    // ATRIBUTOS DO OBJETO //
    // ---------------------//
    // Configuração de parâmetros de montagem/desmontagem dos bits
    public final VeSInterfaceBits    io_bits;
    // Bit a bit carregado do buffer
    public boolean[] ib_bits_carregado = new boolean[129];
    // Dados dos bits carregados do buffer
    public byte[][]  ih_bits           = new byte[129][];

    // Construtor
    public VBIInterfaceISO8583(final String as_rede, final VeSInterfaceBits ao_bits)
    {
        // ao_bits is kept by reference, not copied, and unmount passes this same configuration to
        // every instance it returns.
        super(as_rede);
        this.io_bits = ao_bits;
    }

    /**
     * Builds the bitmap into ih_bits[1] from the loaded flags. Flag 1 first acts as the extension
     * indicator. It is forced on when bit 1 is configured as a 32-char 'H' or a 16-byte 'h'
     * bitmap. Otherwise it is turned on by any loaded bit from 65 to 128. It then decides whether
     * flags from index 1 up to 129 (extended) or up to 65 (primary only) are converted.
     */
    @SuppressWarnings("JavadocReference")
    public void Bit1Montar(final boolean[] ib_bits_carregado, final byte[][] ih_bits)
    {
        // inicia a verificação no bit 65, o primeiro do mapa secundário (o 1 é preenchido a parte)
        int ln_1 = 65;
        // verifica se o formato é hexadecimal para bit 1 sem campo dinâmico de indicador
        // de extensão
        ib_bits_carregado[1] = this.io_bits.Bits[1].is_tipo_dado.charValue() == 'H'
                && this.io_bits.Bits[1].in_tamanho_maximo == 32 && this.io_bits.Bits[1].in_tamanho == 32
                || this.io_bits.Bits[1].is_tipo_dado.charValue() == 'h' && this.io_bits.Bits[1].in_tamanho_maximo == 16
                        && this.io_bits.Bits[1].in_tamanho == 16;
        // verifica se existe algum bit carregado a partir do bit 65
        while (!ib_bits_carregado[1] && ln_1 < ib_bits_carregado.length) {
            ib_bits_carregado[1] = ib_bits_carregado[ln_1++];
        }
        // The bitmap's first bit is the extension flag, so it has to be taken from index 1 before
        // the next line overwrites it.
        ih_bits[1] = VeSUtil.BooleanToByte(ib_bits_carregado, 1, ib_bits_carregado[1] ? 129 : 65);
        // Set only after conversion so that the mount loop writes ih_bits[1]. Setting it earlier
        // would always force the extended bitmap.
        ib_bits_carregado[1] = true;
    }

    /**
     * Decodes the bitmap. ah_bit0 is the first half of the bytes read for bit 1 and ah_bit1 is all
     * of them; with 'H' both are hex text and are converted first. The first flag of ah_bit0 says
     * whether the secondary bitmap is present. Flags are copied from index 1 onward, so
     * ib_bits_carregado[1] ends up holding the extension flag, and 128 flags fill indexes 1 to 128
     * exactly.
     */
    @SuppressWarnings("JavadocReference")
    public void Bit1Desmontar(final boolean[] ib_bits_carregado, final byte[][] ih_bits, final char as_tipo_binario,
            byte[] ah_bit0, byte[] ah_bit1)
    {
        if (as_tipo_binario == 'H') { // Hexa
            ah_bit0 = VeSUtil.HexaToByte(ah_bit0);
        }
        // define quais bits foram carregados a partir do conteudo do bit 1 no maximo de 1 byte
        boolean[] lb_bit0 = VeSUtil.ByteToBoolean(ah_bit0, 0, 8);
        // se tiver extensão
        if (lb_bit0[0]) {
            if (as_tipo_binario == 'H') { // Hexa
                ah_bit1 = VeSUtil.HexaToByte(ah_bit1);
            }
            // redefine quais bits foram carregados a partir do conteudo do bit 1 no maximo de 2 byte
            lb_bit0 = VeSUtil.ByteToBoolean(ah_bit1, 0, 16);
            ih_bits[1] = ah_bit1;
        }
        // desmembra o bit principal em todos os 8 campos de carregamento do bit 1
        else {
            // Keeps 8 bytes, the primary bitmap.
            ih_bits[1] = (byte[]) VeSUtil.ArrayTruncate(ah_bit0, 0, 8);
        }
        // copia os carregamentos dos bits para a memória
        System.arraycopy(lb_bit0, 0, ib_bits_carregado, 1, lb_bit0.length);
    }

    /**
     * Método utilizado para montar interface ISO 8583.
     * <p>
     * <b>OBSERVAÇÃO:</b><br>
     * O bit informado deve ser passado seus dados, e a <br>
     * classe se encarregará de anexar o formato do bit.
     *
     * @param ah_buffer Buffer onde vai ser montada a mensagem
     * @deprecated utilizar {@link #mount(ByteBuffer)}.
     */
    @Override
    @Deprecated
    public void MensagemMontar(final ByteBuffer ah_buffer) throws VBIInterfaceException
    {
        this.mount(this.ib_bits_carregado, this.ih_bits, ah_buffer);
    }
    
    /**
     * Método utilizado para montar interface ISO 8583.
     * <p>
     * <b>OBSERVAÇÃO:</b><br>
     * O bit informado deve ser passado seus dados, e a <br>
     * classe se encarregará de anexar o formato do bit.
     *
     * @param ah_buffer Buffer onde vai ser montada a mensagem
     */
    @Override
    public void mount(final ByteBuffer ah_buffer) throws VBIInterfaceException
    {
        this.mount(this.ib_bits_carregado, this.ih_bits, ah_buffer);
    }

    /**
     * Writes every loaded bit in index order, starting at 0. Bit 0 is written only if the caller
     * set its flag, because Bit1Montar sets only flag 1. A bit whose format is neither 'f' nor
     * 'v', or a 'v' bit of an unlisted type, writes nothing. ByteBuffer.put throws
     * BufferOverflowException when space runs out, and it is not caught here. in_mensagem_tamanho
     * is the absolute buffer position, so bytes already in ah_buffer before the call are counted.
     */
    private void mount(final boolean[] ib_bits_carregado, final byte[][] ih_bits, final ByteBuffer ah_buffer)
            throws VBIInterfaceException
    {
        // The trace text is built only when debug logging is on, so the normal path does no string
        // work.
        StringBuilder trace = null;
        if (LOGGER.isDebugEnabled()) {
            trace = new StringBuilder();
            trace.append("Formating to Rede ").append(this.is_rede).append(" | Bits ")
            .append(this.io_bits.Bits_Codigo).append("\n");
        }

        // -----------------------------------------------------------------//
        // Tratamento do Bit 1
        // -----------------------------------------------------------------//

        // identifica os bits carregados
        this.Bit1Montar(ib_bits_carregado, ih_bits);

        // -----------------------------------------------------------------//
        // Tratamento dos demais bits
        // -----------------------------------------------------------------//

        // monta todos os bits carregados até o ultimo definido
        for (int ln_1 = 0; ln_1 < ib_bits_carregado.length; ln_1++) {
            // verifica se é um bit carregado
            if (!ib_bits_carregado[ln_1]) {
                continue;
            }
            // verifica a existencia de informações
            if (ih_bits[ln_1] == null) {
                // Earlier bits are already in the buffer, so this failure leaves a partial message
                // in ah_buffer.
                throw new VBIInterfaceException("BIT" + ln_1 + " obrigatório mas sem dados a serem enviados");
            }
            // dados de configuração do bit
            final VeSInterfaceBits.Bit lo_bit = this.io_bits.Bits[ln_1];
            // trace do bit
            if (trace != null) {
                trace.append("Bit").append(ln_1).append("\n");
            }
            // verifica se o tipo é fixo
            if (lo_bit.is_formato.charValue() == 'f') {
                // avalia o tipo de serialização de cada bit
                // verifica se é um bit com dado tipo hexadecimal
                if (lo_bit.is_tipo_dado.charValue() == 'H') {
                    byte[] lh_bit = VeSUtil.HexaToByte(VeSUtil.StringToHexa(VeSUtil.ByteToHexa(ih_bits[ln_1])));
                    // verifica se estorou o tamanho maximo
                    if (lh_bit.length > lo_bit.in_tamanho_maximo) {
                        // reduz ao tamanho maximo
                        lh_bit = (byte[]) VeSUtil.ArrayTruncate(lh_bit, 0, lo_bit.in_tamanho_maximo);
                    }
                    // Data shorter than the maximum is written as is, with no padding. unmount
                    // reads exactly in_tamanho bytes back.
                    ah_buffer.put(lh_bit);
                }
                else {
                    byte[] lh_bit = ih_bits[ln_1];
                    // verifica se estorou o tamanho maximo
                    if (lh_bit.length > lo_bit.in_tamanho_maximo) {
                        // reduz ao tamanho maximo
                        lh_bit = (byte[]) VeSUtil.ArrayTruncate(lh_bit, 0, lo_bit.in_tamanho_maximo);
                    }
                    ah_buffer.put(lh_bit);
                }
            }
            // se for tamanho variavel
            else if (lo_bit.is_formato.charValue() == 'v') {
                // verifica se é um bit com dado tipo binário
                if (lo_bit.is_tipo_dado.charValue() == 'b') {
                    // valida o tamanho da info
                    int ln_tamanho = ih_bits[ln_1].length;
                    // The clamped length is used for both the prefix and the bytes sent, so the
                    // two stay in step.
                    if (ln_tamanho > lo_bit.in_tamanho_maximo) {
                        ln_tamanho = lo_bit.in_tamanho_maximo;
                    }
                    // informa o tamanho do dado
                    ah_buffer.put(VeSUtil.IntToBcd(ln_tamanho, lo_bit.in_tamanho_posicao));
                    // envia os dados
                    ah_buffer.put((byte[]) VeSUtil.ArrayTruncate(ih_bits[ln_1], 0, ln_tamanho));
                }
                // verifica se é um bit com dado tipo número
                else if (lo_bit.is_tipo_dado.charValue() == 'n' || lo_bit.is_tipo_dado.charValue() == 's') {
                    // valida o tamanho da info
                    int ln_tamanho = ih_bits[ln_1].length;
                    // The prefix is ASCII digits, zero-filled by a mask of in_tamanho_posicao
                    // zeros. For example, 7 bytes with 3 places gives "007".
                    if (ln_tamanho > lo_bit.in_tamanho_maximo) {
                        // reduz ao tamanho maximo
                        ln_tamanho = lo_bit.in_tamanho_maximo;
                    }
                    // informa o tamanho do dado
                    ah_buffer.put(VeSNumber.format(ln_tamanho, VeSString.Align("", lo_bit.in_tamanho_posicao, 2, "0"))
                            .getBytes());
                    // envia os dados
                    ah_buffer.put((byte[]) VeSUtil.ArrayTruncate(ih_bits[ln_1], 0, ln_tamanho));
                }
                // verifica se é um bit com dado tipo hexadecimal
                else if (lo_bit.is_tipo_dado.charValue() == 'H') {
                    // valida o tamanho da info
                    int ln_tamanho = ih_bits[ln_1].length;
                    // The prefix counts bytes at two hex characters each, so 20 characters give
                    // prefix 10. Every character is still sent, and the reader takes prefix × 2,
                    // so the data should have an even length.
                    if (ln_tamanho > lo_bit.in_tamanho_maximo) {
                        // reduz ao tamanho maximo
                        ln_tamanho = lo_bit.in_tamanho_maximo;
                    }
                    // informa o tamanho do dado convertido de hexa para número
                    ah_buffer.put(VeSNumber.format(ln_tamanho / 2, VeSString.Align("", lo_bit.in_tamanho_posicao, 2, "0"))
                            .getBytes());
                    // envia os dados
                    ah_buffer.put((byte[]) VeSUtil.ArrayTruncate(ih_bits[ln_1], 0, ln_tamanho));
                }
                // verifica se é um bit com dado tipo BCD
                else if (lo_bit.is_tipo_dado.charValue() == 'B') {
                    // valida o tamanho da info
                    int ln_tamanho = ih_bits[ln_1].length;
                    if (ln_tamanho > lo_bit.in_tamanho_maximo) {
                        // reduz ao tamanho maximo
                        ln_tamanho = lo_bit.in_tamanho_maximo;
                    }
                    // The packed size comes from the clamped digit count. For example, 5 digits
                    // give 5/2 + 5%2 = 3 bytes while the prefix says 5.
                    int ln_tamanho_buffer = (ln_tamanho / 2) + (ln_tamanho % 2);
                    // informa o tamanho do dado convertido de hexa para número
                    ah_buffer.put(VeSUtil.IntToBcd(ln_tamanho, lo_bit.in_tamanho_posicao));
                    // envia os dados
                    ah_buffer.put((byte[]) VeSUtil.ArrayTruncate(VeSUtil.HexaToByte(ih_bits[ln_1]), 0, ln_tamanho_buffer));
                }
            }
            // trace geral do bit, ocultando os bits sensíveis
            if (trace != null) {
                // In ISO 8583, bits 2, 14, 35, 45 and 52 carry card number, expiry date, track 2,
                // track 1 and PIN data, so they are shown as ***.
                trace.append(ln_1 == 2 || ln_1 == 14 || ln_1 == 35 || ln_1 == 45 || ln_1 == 52 ? "***" : VeSUtil
                        .ByteToHexa(ih_bits[ln_1])).append("\n");
            }
        }

        // armazena o tamanho da mensagem gerada
        in_mensagem_tamanho = new VeSInteger(ah_buffer.position());

        if (trace != null) {
            LOGGER.debug(trace.toString());
        }
    }

    /**
     * Método utilizado para desmontar interface ISO 8583.
     *
     * @param ah_buffer Buffer de onde vai ser lida a mensagem
     * @deprecated utilizar {@link #unmount(ByteBuffer)}.
     */
    @Override
    @Deprecated
    public void MensagemDesmontar(final ByteBuffer ah_buffer) throws VBIInterfaceException
    {
        // Reinicia o carregamento dos bits
        this.Reset();
        // desmonta uma nova mensagem
        final VBIInterfaceISO8583 lo_isoDesmontado = this.unmount(ah_buffer);
        // recebe os dados desmontados
        this.ih_bits = lo_isoDesmontado.ih_bits;
        // The arrays are taken over from the new instance, not copied. Because Reset ran first, a
        // failed unmount leaves this object cleared rather than holding the previous message.
        this.ib_bits_carregado = lo_isoDesmontado.ib_bits_carregado;
        this.in_mensagem_tamanho = lo_isoDesmontado.in_mensagem_tamanho;
    }

    /**
     * Método utilizado para desmontar interface ISO 8583.
     *
     * @param ah_buffer Buffer de onde vai ser lida a mensagem.
     */
    @Override
    public VBIInterfaceISO8583 unmount(final ByteBuffer ah_buffer) throws VBIInterfaceException
    {
        // Fresh arrays, so unmount never touches this instance's own state.
        boolean[] ib_bits_carregados = new boolean[129];
        byte[][] ih_bits = new byte[129][];

        this.unmount(ib_bits_carregados, ih_bits, ah_buffer);

        final VBIInterfaceISO8583 lo_ret = new VBIInterfaceISO8583(this.is_rede, this.io_bits);
        lo_ret.ib_bits_carregado = ib_bits_carregados;
        lo_ret.ih_bits = ih_bits;
        // This is the absolute position. If ah_buffer did not start at 0, earlier bytes are
        // included, and with several messages in one buffer it is the end offset of this one.
        lo_ret.in_mensagem_tamanho = new VeSInteger(ah_buffer.position());

        return lo_ret;
    }

    /**
     * Reads bit 0, then the bitmap, then every flagged bit in order. A failing bulk get transfers
     * nothing, so the position stays after the last complete read. Short buffer maps to
     * VBIInterfaceUnderflowException 160002, out-of-range index to
     * VeSInterfaceSizeInvalidException, a bad number to VBIInterfaceException, and anything else
     * to VBIInterfaceException wrapping the cause.
     */
    private void unmount(final boolean[] ib_bits_carregado, final byte[][] ih_bits, final ByteBuffer ah_buffer)
            throws VBIInterfaceException, VeSInterfaceSizeInvalidException
    {
        StringBuilder trace = null;
        if (LOGGER.isDebugEnabled()) {
            trace = new StringBuilder();
            trace.append("Unformating to Rede ").append(this.is_rede).append(" | Bits ")
            .append(this.io_bits.Bits_Codigo).append("\n");
        }

        // efetua a validação de tamanho
        if (ah_buffer.remaining() == 0) {
            // An empty buffer gets its own code, 160001, apart from the 160002 used when the
            // buffer ends mid-message.
            throw new VBIInterfaceUnderflowException("Buffer empty", 160001);
        }

        try {
            // -----------------------------------------------------------------//
            // Tratamento do BIT0 (CODIGO DA MENSAGEM)
            // -----------------------------------------------------------------//

            VeSInterfaceBits.Bit lo_bit = this.io_bits.Bits[0];
            // Bit 0 is always read at its in_tamanho, whatever its format setting.
            byte[] lh_bit = new byte[lo_bit.in_tamanho.intValue()];
            ah_buffer.get(lh_bit);

            // verifica se é um bit com dado tipo binário
            if (lo_bit.is_tipo_dado.charValue() == 'b') {
                // converte de binário coded decimal para inteiro e já preenche
                // a memória com o dado convertido para array de byte
                ih_bits[0] = VeSNumber.format(VeSUtil.BcdToInt(lh_bit), "0000").getBytes();
            }
            // verifica se é um bit com dado tipo número
            else {
                // se for diferente de numérico, é um formato invalido
                if (!VeSUtil.Decimal(new String(lh_bit))) {
                    // Caught below and reported as a non-numeric message code.
                    throw new NumberFormatException();
                }
                // armazena na memória o bit montado
                ih_bits[0] = lh_bit;
            }

            // trace do descriptografado
            if (trace != null) {
                trace.append("MESSAGE: ").append(VeSUtil.ByteToHexa(ih_bits[0])).append("\n");
            }

            // -----------------------------------------------------------------//
            // Tratamento do Bit 1
            // -----------------------------------------------------------------//

            // pega o cabeçalho de carregamento dos campos
            // pega o tamanho da bitmap 64/128
            // encontra o identificador do campo de extensão
            lo_bit = this.io_bits.Bits[1];

            // realiza o desmembramento
            // lê a parte principal (metade do tamanho máximo do bit), e a segunda parte somente
            // quando o primeiro bit da principal indica que ela existe
            final byte[] lh_bit0 = new byte[lo_bit.in_tamanho_maximo.intValue() / 2];
            ah_buffer.get(lh_bit0);
            lh_bit = lh_bit0;
            if (VeSUtil.ByteToBoolean(lo_bit.is_tipo_dado == 'H' ? VeSUtil.HexaToByte(lh_bit0) : lh_bit0, 0, 8)[0]) {
                lh_bit = new byte[lo_bit.in_tamanho_maximo.intValue()];
                System.arraycopy(lh_bit0, 0, lh_bit, 0, lh_bit0.length);
                ah_buffer.get(lh_bit, lh_bit0.length, lh_bit0.length);
            }

            // desmembra o bit 1 preenchendo os bits carregados
            this.Bit1Desmontar(ib_bits_carregado, ih_bits, lo_bit.is_tipo_dado, lh_bit0, lh_bit);

            // trace do descriptografado
            if (trace != null) {
                trace.append("BIT1: ").append(VeSUtil.ByteToHexa(ih_bits[1])).append("\n");
            }
        }
        // erro com estouro de buffer
        catch (final BufferUnderflowException ex) {
            // The same text also covers a short bit 0.
            final String ls_message = "BIT1 com tamanho dos dados recebido menor que o tamanho esperado";
            if (trace != null) {
                LOGGER.debug(ls_message + "\n" + trace);
            }
            throw new VBIInterfaceUnderflowException(ls_message, 160002);
        }
        // erro com estouro de buffer
        catch (final IndexOutOfBoundsException ex) {
            final String ls_message = "BIT1 com tamanho dos dados recebido menor que o tamanho esperado";
            if (trace != null) {
                LOGGER.debug(ls_message + "\n" + trace);
            }
            throw new VeSInterfaceSizeInvalidException(ls_message);
        }
        // erro numérico
        catch (final NumberFormatException ex) {
            final String ls_message = "Codigo da mensagem com conteúdo não numérico";
            if (trace != null) {
                LOGGER.debug(ls_message + "\n" + trace);
            }
            // This can only come from the bit 0 check, hence the message-code text; the original
            // exception is not attached.
            throw new VBIInterfaceException(ls_message);
        }
        // erro ao montar no buffer
        catch (final Exception ex) {
            final String ls_message = "Falha ao desmontar o BIT1";
            if (trace != null) {
                LOGGER.debug(ls_message + "\n" + trace);
            }
            throw new VBIInterfaceException(ls_message, ex);
        }

        // ---------------------------------------------------------------//
        // Tratamento dos demais bits
        // ---------------------------------------------------------------//

        // pega do 2 até o ultimo bit desmembrado
        for (int ln_1 = 2; ln_1 < ib_bits_carregado.length; ln_1++) {
            // Each bit has its own try, so the message names the bit that failed. The first
            // failure ends the whole unmount.
            try {
                // verifica se é um bit carregado
                if (!ib_bits_carregado[ln_1]) {
                    continue;
                }

                // dados de configuração do bit
                final VeSInterfaceBits.Bit lo_bit = this.io_bits.Bits[ln_1];
                // trace do bit
                if (trace != null) {
                    trace.append("BIT").append(ln_1).append(": ");
                }

                byte[] lh_bit;
                // verifica se o é fixo
                if (lo_bit.is_formato.charValue() == 'f') {
                    // Fixed bits are read at in_tamanho, not in_tamanho_maximo.
                    lh_bit = new byte[lo_bit.in_tamanho.intValue()];
                    ah_buffer.get(lh_bit);
                    // armazena na memória o bit montado
                    ih_bits[ln_1] = lh_bit;
                }
                // se for tamanho variavel
                else if (lo_bit.is_formato.charValue() == 'v') {
                    // verifica se é um bit com dado tipo binário
                    if (lo_bit.is_tipo_dado.charValue() == 'b') {
                        // obtem e converte o prefixo de tamanho
                        lh_bit = new byte[lo_bit.in_tamanho_posicao.intValue()];
                        ah_buffer.get(lh_bit);
                        final int ln_tamanho = VeSUtil.BcdToInt(lh_bit);
                        // recebe do buffer os dados do bit
                        lh_bit = new byte[ln_tamanho];
                        ah_buffer.get(lh_bit);
                        // armazena na memória o bit montado
                        ih_bits[ln_1] = lh_bit;
                    }
                    // verifica se é um bit com dado tipo numérico
                    else if (lo_bit.is_tipo_dado.charValue() == 'n' || lo_bit.is_tipo_dado.charValue() == 's') {
                        // obtem e converte o prefixo de tamanho
                        lh_bit = new byte[lo_bit.in_tamanho_posicao.intValue()];
                        ah_buffer.get(lh_bit);
                        if (!VeSUtil.Decimal(new String(lh_bit))) {
                            // Thrown inside the try, so the catch-all below wraps it as "Falha ao
                            // desmontar o BIT" with this as the cause.
                            throw new VBIInterfaceException("BIT" + ln_1 + " com tamanho do conteúdo ("
                                    + new String(lh_bit) + ") não numérico");
                        }
                        final int ln_tamanho = new VeSInteger(new String(lh_bit)).intValue();
                        // recebe do buffer os dados do bit
                        lh_bit = new byte[ln_tamanho];
                        ah_buffer.get(lh_bit);
                        // armazena na memória o bit montado
                        ih_bits[ln_1] = lh_bit;
                    }
                    // verifica se é um bit com dado tipo hexadecimal
                    else if (lo_bit.is_tipo_dado.charValue() == 'H') {
                        // obtem e converte o prefixo de tamanho
                        lh_bit = new byte[lo_bit.in_tamanho_posicao.intValue()];
                        ah_buffer.get(lh_bit);
                        if (!VeSUtil.Decimal(new String(lh_bit))) {
                            throw new VBIInterfaceException("BIT" + ln_1 + " com tamanho do conteúdo ("
                                    + new String(lh_bit) + ") não numérico");
                        }
                        // o tamanho informado é em bytes, cada um representado por dois caracteres hexa
                        final int ln_tamanho = new VeSInteger(new String(lh_bit)).intValue() * 2;
                        // recebe do buffer os dados do bit
                        lh_bit = new byte[ln_tamanho];
                        ah_buffer.get(lh_bit);
                        // armazena na memória o bit montado
                        ih_bits[ln_1] = lh_bit;
                    }
                    // verifica se é um bit com dado tipo BCD
                    else if (lo_bit.is_tipo_dado.charValue() == 'B') {
                        // obtem e converte o prefixo de tamanho
                        lh_bit = new byte[lo_bit.in_tamanho_posicao.intValue()];
                        ah_buffer.get(lh_bit);
                        final int ln_tamanho = VeSUtil.BcdToInt(lh_bit);
                        // recebe do buffer os dados do bit
                        final int ln_tamanho_buffer = (ln_tamanho / 2) + (ln_tamanho % 2);
                        // Size in packed bytes, so prefix 5 gives 3 bytes. ih_bits keeps the
                        // packed form, not digit text.
                        lh_bit = new byte[ln_tamanho_buffer];
                        ah_buffer.get(lh_bit);
                        // armazena na memória o bit montado
                        ih_bits[ln_1] = lh_bit;
                    }
                }
                // A format other than 'f' or 'v', or an unlisted 'v' type, reads nothing and
                // leaves ih_bits null although the flag is set.
                if (trace != null) {
                    trace.append(ln_1 == 2 || ln_1 == 14 || ln_1 == 35 || ln_1 == 45 || ln_1 == 52 ? "***"
                            : VeSUtil.ByteToHexa(ih_bits[ln_1])).append("\n");
                }
            }
            // erro com estouro de buffer
            catch (final BufferUnderflowException ex) {
                final String ls_message = "BIT" + ln_1
                        + " com tamanho dos dados recebido menor que o tamanho esperado:";
                if (trace != null) {
                    LOGGER.debug(ls_message + "\n" + trace);
                }
                throw new VBIInterfaceUnderflowException(ls_message, 160002);
            }
            // erro com estouro de buffer
            catch (final IndexOutOfBoundsException ex) {
                final String ls_message = "BIT" + ln_1
                        + " com tamanho dos dados recebido menor que o tamanho esperado";
                if (trace != null) {
                    LOGGER.debug(ls_message + "\n" + trace);
                }
                throw new VeSInterfaceSizeInvalidException(ls_message);
            }
            // erro numérico
            catch (final NumberFormatException ex) {
                final String ls_message = "BIT" + ln_1 + " com tamanho do conteúdo não numérico";
                if (trace != null) {
                    LOGGER.debug(ls_message + "\n" + trace);
                }
                throw new VBIInterfaceException(ls_message);
            }
            // erro ao desmontar o bit
            catch (final Exception ex) {
                final String ls_message = "Falha ao desmontar o BIT" + ln_1;
                if (trace != null) {
                    LOGGER.debug(ls_message + "\n" + trace);
                }
                throw new VBIInterfaceException(ls_message, ex);
            }
        }
        if (trace != null) {
            LOGGER.debug(trace.toString());
        }
    }

    @Override
    public void Reset()
    {
        // 129 slots so that the bit number is the index: 0 is the message code, 1 the bitmap, 2 to
        // 128 data. New arrays are created, so arrays already handed out are left as they were.
        this.ib_bits_carregado = new boolean[129];
        this.ih_bits = new byte[129][];

        super.Reset();
    }
}
