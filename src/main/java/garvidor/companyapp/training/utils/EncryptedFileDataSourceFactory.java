/*
 * Supplies ExoPlayer data sources that decrypt a local file while it is read. The factory keeps
 * the key, IV and an optional transfer listener, and each createDataSource call builds a fresh
 * source from them. A source's open positions the file and a new cipher at the requested byte,
 * read hands out decrypted bytes until the requested length is used up, and close releases the
 * stream and reports the end of the transfer.
 */
package garvidor.companyapp.training.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ExoPlayer data sources that read a local file encrypted with AES/CTR and hand out the plain
 * bytes, so an encrypted voice file plays without a decrypted copy on disk.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {
    /**
     * Only its algorithm name is used; each source builds its own Cipher, and a null one falls
     * back to AES/CTR/NoPadding.
     */
    public Cipher mCipher;
    public SecretKeySpec mSecretKeySpec;
    public IvParameterSpec mIvParameterSpec;
    public TransferListener mTransferListener;

    public EncryptedFileDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec, TransferListener listener) {
        mCipher = cipher;
        mSecretKeySpec = secretKeySpec;
        mIvParameterSpec = ivParameterSpec;
        mTransferListener = listener;
    }

    @Override
    public DataSource createDataSource() {
        EncryptedFileDataSource dataSource = new EncryptedFileDataSource(
                mCipher == null ? "AES/CTR/NoPadding" : mCipher.getAlgorithm(), mSecretKeySpec, mIvParameterSpec);
        if (mTransferListener != null) {
            dataSource.addTransferListener(mTransferListener);
        }
        return dataSource;
    }

    /**
     * Each open starts a new cipher at the requested position: in CTR mode the key stream for
     * byte p starts at counter iv + p / 16, after which p % 16 bytes are dropped. So seeking does
     * not decrypt the file from its start.
     */
    public static class EncryptedFileDataSource extends BaseDataSource {
        private final String transformation;
        private final SecretKeySpec key;
        private final byte[] iv;
        private Uri uri;
        private InputStream inputStream;
        private long bytesRemaining;
        private boolean opened;

        public EncryptedFileDataSource(String transformation, SecretKeySpec key, IvParameterSpec iv) {
            // false marks the source as not a network source for transfer listeners.
            super(false);
            this.transformation = transformation;
            this.key = key;
            this.iv = iv.getIV();
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            File file = new File(uri.getPath());
            long position = dataSpec.position;
            // With no length given, the rest of the file is read: a 1000-byte file opened at 300
            // yields 700. A position past the end makes this negative and fails below.
            bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : file.length() - position;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
            FileInputStream fileStream = new FileInputStream(file);
            try {
                // Worked example: position 37 seeks the file to 32, starts the counter at iv + 2,
                // then discards 5 decrypted bytes below.
                fileStream.getChannel().position(position - position % 16);
                Cipher cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(counterAt(position / 16)));
                inputStream = new CipherInputStream(fileStream, cipher);
            } catch (Exception e) {
                // Closes the file when cipher setup fails so the descriptor is not left open; the
                // cause is wrapped in an IOException.
                fileStream.close();
                throw new IOException(e);
            }
            byte[] skip = new byte[16];
            int toSkip = (int) (position % 16);
            while (toSkip > 0) {
                int read = inputStream.read(skip, 0, toSkip);
                // A file that ends before the skipped bytes means the position lies beyond the
                // data.
                if (read < 0) {
                    throw new EOFException();
                }
                toSkip -= read;
            }
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        /**
         * The IV read as a 128-bit big-endian number plus block.
         */
        private byte[] counterAt(long block) {
            // Works on a copy so the stored IV stays the base for later opens.
            byte[] counter = iv.clone();
            long carry = block;
            for (int i = counter.length - 1; i >= 0 && carry != 0; i--) {
                // Adds the low byte of the remaining carry to this byte; for an IV ending in 0xFF
                // and block 1, the last byte becomes 0x00 and 1 carries into the next byte.
                long sum = (counter[i] & 0xff) + (carry & 0xff);
                counter[i] = (byte) sum;
                // The loop stops once no carry is left; a carry past the first byte is dropped, so
                // the counter wraps at 2^128.
                carry = (carry >>> 8) + (sum >>> 8);
            }
            return counter;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Capped by bytesRemaining so a read never passes the length open returned.
            int read = inputStream.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            // End of file before bytesRemaining reaches zero means the file is shorter than the
            // length asked for.
            if (read == -1) {
                throw new EOFException();
            }
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                inputStream = null;
                // Reports the end only for a source that reached transferStarted, and only once.
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
