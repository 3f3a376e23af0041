package lib.type;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Objects;

/**
 * Utilidades para trabalhar com coleções de dados.<br>
 *
 */
public abstract class VeSCollections {

    /*
    MÉTODOS:
            - EnumerationSort: 			Reordena os objetos em uma enumeração conforme algum critério de ordenação
            - ArrayToString:			Converte um array de objetos em uma string
            - ArrayConcatenate:			Concatena dois arrays de valores do mesmo tipo
            - ArrayIndexOf:				Determina o índice de início de uma determinada seqüencia de valores em um array
            - ArrayTruncate:			Trunca um array nos índices fornecidos
            - ArrayNullTruncate:		Trunca um array de referências a objetos nos extremos
                                        ocupados por referências nulas
            - ArrayLeftNullTruncate:	Trunca um array de referências a objetos no limite à esquerda
                                        ocupado por referências nulas
            - ArrayRightNullTruncate:	Trunca um array de referências a objetos no limite à direita
                                        ocupado por referências nulas
            - ArrayNullRemove:			Elimina todas as referências nulas de um array de objetos,
                                        retornando um novo "array" truncado do tipo original
    */

    /**
     * Ordena uma enumeração de acordo com a natureza dos objetos nela contidos.<br>
     * <br>
     * @param enumeration enumeração a ser ordenada.<br>
     * @return nova enumeração com os objetos do argumento ordenados de acordo com a natureza dos objetos.<br>
     */
    public static Enumeration EnumerationSort(Enumeration enumeration) {

        // A null comparator selects the natural order of the elements.
        return (EnumerationSort(enumeration, null));
    }

    /**
     * Ordena uma enumeração de acordo com a ordem definida por um comparador.<br>
     * <br>
     * @param enumeration enumeração a ser ordenada.<br>
     * @param comparator critério de comparação para a ordenação. Pode ser nulo,
     * neste caso a ordem será determinada a partir da natureza<br>
     * dos objetos na coleção.<br>
     * @return nova enumeração com os objetos do argumento ordenados.<br>
     */
    public static Enumeration EnumerationSort(Enumeration enumeration, Comparator comparator) {

        // Declared final because the anonymous Enumeration below reads it.
        final Object sorted[];
        ArrayList ercAux;

        // Coleta os conteúdos da enumeração:
        ercAux = new ArrayList();
        // The source enumeration is drained completely here, so the caller cannot read it again.
        for(; enumeration.hasMoreElements();) ercAux.add(enumeration.nextElement());

        // Converte para array e ordena:
        sorted = new Object[ercAux.size()];
        ercAux.toArray(sorted);
        // Without a comparator every element must be Comparable with the others, otherwise
        // Arrays.sort throws ClassCastException. The object sort is stable, so equal elements keep
        // their enumeration order.
        if(comparator != null) Arrays.sort(sorted, comparator);
        else Arrays.sort(sorted);

        // Lê os conteúdos do array para uma enumeração interna e retorna:
        return(new Enumeration() {

            // Starts at -1 so the first nextElement advances to index 0; hasMoreElements is true
            // while an element remains after position.
            private int position = -1;

            @Override
            public boolean hasMoreElements() {

                if(position < sorted.length - 1) return(true);
                return(false);
            }

            @Override
            public Object nextElement() {

                position++;
                return(sorted[position]);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ArrayToString:

        /**
         * Converte um array de objetos (ou subclasses) em uma string na forma: "item01 ; item02 ; ...".<br>
         * Para chamar chamar este método é necessário escrever: "VesCollections.ArrayToString".<br>
         * <br>
         * @param array "array" a ser convertido.<br>
         * @return  string com o conteúdo do "array" ou, se o "array" foi nulo,<br>
         * a própria referência nula.<br>
         */
        public static final String ArrayToString(Object[] array) {

            // The default separator is a bare ";" with no spaces around it.
            return(ArrayToString(array, ";"));
        }

        /**
         * Converte um array de objetos (ou subclasses) em uma string.<br>
         * Para chamar chamar este método é necessário escrever: "VesCollections.ArrayToString".<br>
         * <br>
         * @param array "array" a ser convertido.<br>
         * @param separator separador a ser usado entre os elementos do "array".<br>
         * @return  string com o conteúdo do "array" ou, se o "array" foi nulo,<br>
         * a própria referência nula.<br>
         */
        public static final String ArrayToString(Object[] array, String separator) {

            // The cast picks String.valueOf(Object), which gives the text "null"; without it the
            // char[] overload would be chosen and would fail on the null argument.
            return(ArrayToString(array, separator, String.valueOf((Object)null)));
        }

        /**
         * Converte um array de objetos (ou subclasses) em uma string.<br>
         * Para chamar chamar este método é necessário escrever: "VesCollections.ArrayToString".<br>
         * <br>
         * @param array "array" a ser convertido.<br>
         * @param separator separador a ser usado entre os elementos do "array".<br>
         * @param nullSubstitute substituto para as referências nulas do "array".<br>
         * @return  string com o conteúdo do "array" ou, se o "array" foi nulo,<br>
         * a própria referência nula.<br>
         */
        public static final String ArrayToString(Object[] array, String separator, String nullSubstitute) {

            // A null array passes end 0, and the five-argument version then returns null without
            // checking the indices.
            return(ArrayToString(array, separator, nullSubstitute, 0, (array == null ? 0 : array.length)));
        }

        /**
         * Converte um array de objetos (ou subclasses) em uma string.<br>
         * Para chamar chamar este método é necessário escrever: "VesCollections.ArrayToString".<br>
         * <br>
         * @param array array a ser convertido.<br>
         * @param separator separador a ser usado entre os elementos do array.<br>
         * @param nullSubstitute substituto para as referências nulas do array.<br>
         * A não ser que a posição à esquerda ou à direita do séparador<br>
         * esteja propositalmente ou logicamente vazia, não se recomenda<br>
         * empregar a referência nula como substituto, pois não sendo<br>
         * facilmente extraível depois a partir da string gerada, poderá<br>
         * ocasionar problemas no tratamento dos dados contidos na string<br>
         * resultante. Para não usar substituto simplesmente passe uma<br>
         * referência à uma string vazia.<br>
         * @param start índice (base 0) em "array" onde se iniciará a conversão dos elementos do "array".<br>
         * @param end índice (base 1) em "array" até onde se converterá os elementos do "array".<br>
         * @return  string com o conteúdo do array ou, se o array foi nulo,<br>
         * a própria referência nula.<br>
         * @throws ArrayIndexOutOfBoundsException lançada quando start ou end não forem índices válidos ou<br>
         * start for maior que end.<br>
         */
        public static final String ArrayToString(Object[] array, String separator, String nullSubstitute, int start, int end) {

             String string;
             StringBuffer converted;

             string = null;
             if(array != null) {

                // Since start <= end <= length must hold, the last test only rejects start == end
                // == length with a nonzero length; an empty range at 0 is accepted, even on an
                // empty array.
                if((start < 0) || (start > end) || (end > array.length) || ((start >= array.length) && (start != 0)))
                throw new ArrayIndexOutOfBoundsException("Array length=" + array.length + " / " +
                                                         "Start index=" + start + " / " +
                                                         "End index=" + end);

                converted = new StringBuffer();
                // Every item gets a trailing separator. With a null nullSubstitute, null elements
                // are left out together with their separator. Example: {"a", null, "b"} with ","
                // gives "a,b", or "a,-,b" with substitute "-".
                for(; start < end; start++) if(array[start] != null) converted.append(array[start].toString() + separator);
                    else if(nullSubstitute != null) converted.append(nullSubstitute + separator);
                // Strips the separator left after the last item; when nothing was appended the
                // result is an empty string, not null.
                if(converted.length() > 0) string = converted.substring(0, converted.length() - separator.length());
                else string = "";
            }
            return(string);
        }
    // :ArrayToString
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Concatena o conteúdo de dois "arrays" de objetos ou de objetos primitivos.<br>
     * Ambos os "arrays" passados como argumentos devem ser não nulos e de mesmo tipo de objetos
     * (ou de subclasses do mesmo tipo de objetos), mas não necessariamente do mesmo tamanho.<br>
     * Observe que quando o tipo de objetos é simples, sempre a concatenação é feita com bits.<br>
     * <br>
     * @param source1 primeiro "array" de valores a ser concatenado.
     * @param source2 segundo "array" de valores a ser concatenado.
     * @return novo "array" contendo uma cópia dos elementos de "source1"
     * seguida de cópias dos elementos de "source2" (mantendo a ordem original
     * tanto para os elementos de "source1" quanto para os de "source2").
     * @throws IllegalArgumentException se "source1" e "source2" não forem não nulos ou se forem de tipos diferentes de valores.
     */
    public static final Object ArrayConcatenate(Object source1, Object source2) {

        Object destination;

        destination = null;
        // Component types must be identical, not just compatible: String[] with Object[] is
        // rejected, as is int[] with Integer[].
        if((source1 == null) || (!source1.getClass().isArray()) ||
           (source2 == null) || (!source2.getClass().isArray()) ||
           (source1.getClass().getComponentType() != source2.getClass().getComponentType())) throw new IllegalArgumentException("Ambos os argumentos devem ser \"arrays\" " +
                                                                                                                               "diferentes de nulo " +
                                                                                                                               "e do mesmo tipo");

        // The result takes the component type of source1 and holds shallow copies. If the two
        // lengths add up past Integer.MAX_VALUE the sum turns negative and Array.newInstance
        // throws NegativeArraySizeException.
        destination = Array.newInstance(source1.getClass().getComponentType(),
                                        Array.getLength(source1) + Array.getLength(source2));
        
        System.arraycopy(source1, 0, destination, 0, Array.getLength(source1));
        System.arraycopy(source2, 0, destination, Array.getLength(source1), Array.getLength(source2));

        return(destination);
    }

    /**
     * Determina o índice inicial de ocorrência de um "array" de valores dentro de outro "array"
     * de valores do mesmo tipo.<br>
     * Ambos os "arrays" passados como argumentos devem ser não nulos e de mesmo tipo de valores
     * (ou de subclasses do mesmo tipo de valores).<br>
     * Observe que quando o tipo de objetos é simples, a comparação é feita bit a bit.<br>
     * <br>
     * @param searched "array" onde será feita a pesquisa pelo "array" de valores a localizar.
     * @param toSearch "array" de valores a ser localizado dentro do "array" de valores da pesquisa.
     * @return o índice de ocorrência do "array" de valores a localizar dentro do "array" de
     * valores da pesquisa, ou -1 caso este último não contenha o primeiro.
     * @throws IllegalArgumentException se o "array" de valores da pesquisa e o "array" de valores a localizar
     * não forem não nulos ou não forem do mesmo tipo.
     */
    public static final int ArrayIndexOf(Object searched, Object toSearch) {

        return(ArrayIndexOf(searched, toSearch, 0));
    }

    /**
     * Determina o índice inicial de ocorrência de um "array" de valores dentro de outro "array"
     * de valores do mesmo tipo.<br>
     * Ambos os "arrays" passados como argumentos devem ser não nulos e de mesmo tipo de valores
     * (ou de subclasses do mesmo tipo de valores).<br>
     * Observe que quando o tipo de objetos é simples, a comparação é feita bit a bit.<br>
     * <br>
     * @param searched "array" onde será feita a pesquisa pelo "array" de valores a localizar.
     * @param toSearch "array" de valores a ser localizado dentro do "array" de valores da pesquisa.
     * @param startOn índice em "array" de valores da pesquisa onde se iniciará a procura.
     * @return o índice de ocorrência do "array" de valores a localizar dentro do "array" de
     * valores da pesquisa, ou -1 caso este último não contenha o primeiro.
     * @throws IllegalArgumentException se o "array" de valores da pesquisa e o "array" de valores a localizar
     * não forem não nulos ou não forem do mesmo tipo.
     */
    public static final int ArrayIndexOf(Object searched, Object toSearch, int startOn) {

        int index,
            searchedSize,
            searchedCorrection,
            toSearchSize,
            toSearchCorrection;

        index = -1;
        searchedSize = searchedCorrection = 0;
        toSearchSize = toSearchCorrection = 0;
        // Component types must be identical: int[] against Integer[], or String[] against
        // Object[], is rejected.
        if((searched == null) || (!searched.getClass().isArray()) ||
           (toSearch == null) || (!toSearch.getClass().isArray()) ||
           (searched.getClass().getComponentType() != toSearch.getClass().getComponentType())) throw new IllegalArgumentException("Ambos os argumentos " +
                                                                                                                                  "devem ser \"arrays\" " +
                                                                                                                                  "do mesmo tipo " +
                                                                                                                                  "e diferentes de nulo");
        searchedSize = Array.getLength(searched);
        toSearchSize = Array.getLength(toSearch);
        // An empty toSearch, or one longer than searched, always yields -1. The length test uses
        // the whole of searched, not the part from startOn.
        if((toSearchSize > 0) && (searchedSize >= toSearchSize)) {

           toSearchCorrection = toSearchSize - 1;
           // index holds the position in toSearch matched so far, with -1 meaning no partial
           // match; the loop stops as soon as the last element of toSearch has matched, or when
           // searched runs out.
           for(; (startOn < searchedSize) && (index < toSearchCorrection); startOn++) {

               if(index == -1) {

                  // Array.get boxes primitive elements, so equals compares wrapper values; for
                  // double and float that equals compares bit patterns, so NaN matches NaN and 0.0
                  // does not match -0.0.
                  if(Objects.equals(Array.get(searched, startOn), Array.get(toSearch, 0))) index++;
               } else if(!Objects.equals(Array.get(searched, startOn), Array.get(toSearch, ++index))) {

                  // Recomeça a procura na posição seguinte ao início da correspondência parcial:
                  startOn -= index;
                  // index must be reset only after startOn has been moved back, because the rewind
                  // uses its value; the for update then advances startOn to the element after the
                  // one where the partial match began.
                  index = -1;
               }
           }
        }
        // On a full match the for update has already moved startOn one past the last matched
        // element, so subtracting toSearchSize gives the start. Example: searched {1, 1, 2},
        // toSearch {1, 2}: the mismatch at index 1 rewinds to retry from 1, the match ends with
        // startOn 3, and 3 - 2 = 1.
        if(index == toSearchCorrection) {

           searchedCorrection = index + 1;
           index = startOn - searchedCorrection;
        } else index = -1;
        return(index);
    }

    /**
     * Trunca um "array" de objetos ou de objetos primitivos nos índices fornecidos (base 0). Sempre será
     * criado um novo "array" com os elementos presentes no intervalo fornecido, com cópias simples (por
     * referência no caso dos objetos, e por bits no caso dos objetos simples), iniciando novamente no
     * índice zero.<br>
     * <br>
     * @param source "array" de objetos (ou subclasses) ou de objetos primitivos a ser truncado.
     * @param start índice, em "array", onde se iniciará o truncamento (incluso este índice).
     * @param end índice, em "array", onde se encerrará o truncamento (não incluso este índice).
     * @return novo "array" contendo uma cópia dos elementos de "source" entre os índices "start" e "end"
     * (incluso o índice "start", mas não incluso o "end"), ou "null" se "source" não for "array" ou for nulo.
     * @throws IllegalArgumentException se um dos índices (ou ambos) for inválido.
     */
    public static final Object ArrayTruncate(Object source, int start, int end) {

        Object destination;

        destination = null;
        // A null or non-array source gives null instead of an exception, while bad indices throw.
        if((source == null) || (!source.getClass().isArray())) return(destination);
        if((start < 0) || (start > end) || (end > Array.getLength(source))) throw new IllegalArgumentException("Índices de inicio (" + start + ") e/ou fim (" + end + ") do array " +
                                                                                                               "(" + Array.getLength(source) + ") a ser truncado inválido(s)");
        // start == end yields a new empty array. Example: length 5, start 1, end 4 copies elements
        // 1 to 3 into a new array of length 3.
        destination = Array.newInstance(source.getClass().getComponentType(),
                                        end - start);
        System.arraycopy(source, start, destination, 0, end - start);
        return(destination);
    }

    /**
     * Trunca um "array" de objetos (ou subclasses) nos extremos à esquerda e à direita que eventualmente estejam ocupados por referências nulas.<br>
     * <br>
     * @param source "array" de objetos (ou subclasses) a ser truncado.
     * @return novo "array" contendo uma cópia dos elementos de "source" entre os índices à esquerda e à direita
     * que eventualmente não estejam ocupados por referências nulas (por referência), ou "null" se "source" não for
     * "array" ou for nulo.
     */
    public static final Object ArrayNullTruncate(Object source) {

        Object destination;
        int start,
            end;

        destination = null;
        // Primitive arrays return null here because the loops below cast source to Object[]; an
        // array of any reference type passes that cast.
        if((source == null) || (!source.getClass().isArray()) || (source.getClass().getComponentType().isPrimitive())) return(destination);
        for(start = 0, end = Array.getLength(source); start < end;)
           if(((Object[])source)[start] == null) start++;
           else break;
        // end moves to the last index and stops at start. An all-null or empty array leaves start
        // == length and end == length - 1, so start > end. Example: {null, a, null, b, null} gives
        // start 1, end 3 and the result {a, null, b}; inner nulls stay.
        for(--end; end > start;)
           if(((Object[])source)[end] == null) end--;
           else break;
        if(start > end) destination = Array.newInstance(source.getClass().getComponentType(), 0);
        else destination = ArrayTruncate(source, start, end + 1);
        return(destination);
    }

    /**
     * Trunca um "array" de objetos (ou subclasses) no extremo à esquerda que eventualmente estejam ocupados por referências nulas.<br>
     * <br>
     * @param source "array" de objetos (ou subclasses) a ser truncado.
     * @return novo "array" contendo uma cópia dos elementos de "source" entre os índices à esquerda
     * que eventualmente não estejam ocupados por referências nulas (por referência), ou "null" se "source" não for
     * "array" ou for nulo.
     */
    public static final Object ArrayLeftNullTruncate(Object source) {

        Object destination;
        int start,
            end;

        destination = null;
        if((source == null) || (!source.getClass().isArray()) || (source.getClass().getComponentType().isPrimitive())) return(destination);
        // With every element null, start runs to length and passes end, giving an empty array of
        // the same component type.
        for(start = 0, end = Array.getLength(source) - 1; start <= end;)
           if(((Object[])source)[start] == null) start++;
           else break;
        if(start > end) destination = Array.newInstance(source.getClass().getComponentType(), 0);
        else destination = ArrayTruncate(source, start, end + 1);
        return(destination);
    }

    /**
     * Trunca um "array" de objetos (ou subclasses) no extremo à direita que eventualmente estejam ocupados por referências nulas.<br>
     * <br>
     * @param source "array" de objetos (ou subclasses) a ser truncado.
     * @return novo "array" contendo uma cópia dos elementos de "source" entre os índices à direita
     * que eventualmente não estejam ocupados por referências nulas (por referência), ou "null" se "source" não for
     * "array" ou for nulo.
     */
    public static final Object ArrayRightNullTruncate(Object source) {

        Object destination;
        int end;

        destination = null;
        if((source == null) || (!source.getClass().isArray()) || (source.getClass().getComponentType().isPrimitive())) return(destination);
        // end reaches -1 when every element is null or the array is empty.
        for(end = Array.getLength(source) - 1; end >= 0;)
           if(((Object[])source)[end] == null) end--;
           else break;
        if(end < 0) destination = Array.newInstance(source.getClass().getComponentType(), 0);
        else destination = ArrayTruncate(source, 0, end + 1);
        return(destination);
    }

    /**
     * Elimina todas as referências nulas de um "array" de objetos (ou subclasses).<br>
     * <br>
     * @param source "array" de objetos (ou subclasses) a ser truncado.
     * @return novo "array" sem referências nulas cuja quantidade não excede o número de referências não nulas presentes em "source",
     * ou "null" se "source" não for "array" ou for nulo.
     */
    public static final Object ArrayNullRemove(Object source) {

        Object destination;
        int index,
            size,
            lastIndex;

        destination = null;
        if((source == null) || (!source.getClass().isArray()) || (source.getClass().getComponentType().isPrimitive())) return(destination);
        // destination first serves as a full-size scratch array; non-null elements are packed to
        // its front in their original order and lastIndex counts them.
        for(index = lastIndex = 0, size = Array.getLength(source), destination = Array.newInstance(source.getClass().getComponentType(), size);
            index < size; index++)
            if(((Object[])source)[index] != null) ((Object[])destination)[lastIndex++] = ((Object[])source)[index];
        if(lastIndex == 0) {

           destination = Array.newInstance(source.getClass().getComponentType(), 0);
           return(destination);
        }
        // Copies the packed part into an exactly sized array, so a new array is returned even when
        // source had no nulls. Example: {a, null, b} packs to {a, b, null}, lastIndex 2, result
        // {a, b}.
        destination = ArrayTruncate(destination, 0, lastIndex);
        return(destination);
    }
}
