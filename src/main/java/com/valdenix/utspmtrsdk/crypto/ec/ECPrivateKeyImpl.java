/*
 * Builds an elliptic-curve private key from a PrivateKeyInfo. The constructor first turns the
 * algorithm parameters into an ECParameterSpec: a named-curve spec for an object identifier, null
 * for an ASN.1 NULL or a short sequence, and an explicit spec for a longer sequence. It then reads
 * the private scalar from the key octets, which hold either a bare INTEGER or a key structure that
 * may also carry public key data. Only the algorithm name and the getEncoded bytes reach Java
 * serialization.
 */
package com.valdenix.utspmtrsdk.crypto.ec;

import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Encodable;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Integer;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Null;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Object;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1ObjectIdentifier;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1OctetString;
import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Sequence;
import com.valdenix.utspmtrsdk.crypto.asn1.PublicKeyData;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.EllipticCurve;

import curve.EcCurve;
import domain.CurveDomain;
import domain.CurveParameters;
import eckey.EcPrivateKeyStructure;
import eckey.NamedCurves;
import keyinfo.PrivateKeyInfo;
import util.ArrayUtils;

/**
 * Implements the java.security ECPrivateKey view of a key decoded from PKCS#8-style input.
 */
public final class ECPrivateKeyImpl implements ECPrivateKey {
    static final long serialVersionUID = 994553197664784084L;
    private String algorithm;
    /**
     * Transient, so defaultWriteObject skips it; after deserialization it stays null.
     */
    private transient ECParameterSpec params;
    public transient BigInteger scalar;
    /**
     * Set only when the key octets hold a key structure; the bare INTEGER path leaves it null.
     */
    private transient PublicKeyData publicKeyData;

    public ECPrivateKeyImpl(String algorithm, PrivateKeyInfo keyInfo) throws IOException {
        CurveParameters curveParameters;
        ECParameterSpec spec;
        this.algorithm = algorithm;
        Asn1Encodable parameters = keyInfo.algorithm.parameters;
        // Parameters already of type CurveParameters are used as they are; any other ASN.1 object
        // is wrapped, and anything else is rejected.
        if (parameters == null || (parameters instanceof CurveParameters)) {
            curveParameters = (CurveParameters) parameters;
        } else if (parameters instanceof Asn1Object) {
            curveParameters = new CurveParameters((Asn1Object) parameters);
        } else {
            throw new IllegalArgumentException("unknown object in getInstance()");
        }
        // The curve is always the secp192k1 one, whatever the encoded parameters say
        EcCurve curve = NamedCurves.byName("secp192k1").curve;
        Asn1Object primitive = curveParameters.primitive;
        if (primitive instanceof Asn1ObjectIdentifier) {
            CurveDomain named = NamedCurves.byName("secp192k1");
            ArrayUtils.cloneBytes(named.seed);
            spec = new NamedCurveSpec("secp192k1", ECUtil.toEllipticCurve(curve), ECUtil.toECPoint(named.basePoint.getPoint()), named.order, named.cofactor);
        } else if (primitive instanceof Asn1Null) {
            spec = null;
        } else {
            Asn1Sequence sequence = Asn1Sequence.getInstance(primitive);
            // A sequence of more than three elements is read as explicit domain parameters; a
            // shorter one leaves the spec null.
            if (sequence.size() > 3) {
                CurveDomain explicit = CurveDomain.getInstance(sequence);
                ArrayUtils.cloneBytes(explicit.seed);
                EllipticCurve ellipticCurve = ECUtil.toEllipticCurve(curve);
                // An absent cofactor defaults to 1.
                if (explicit.cofactor != null) {
                    spec = new ECParameterSpec(ellipticCurve, ECUtil.toECPoint(explicit.basePoint.getPoint()), explicit.order, explicit.cofactor.intValue());
                } else {
                    spec = new ECParameterSpec(ellipticCurve, ECUtil.toECPoint(explicit.basePoint.getPoint()), explicit.order, 1);
                }
            } else {
                spec = null;
            }
        }
        this.params = spec;
        Asn1Object parsedKey = Asn1Object.fromByteArray(keyInfo.privateKey.octets);
        // A bare INTEGER is taken as the scalar itself and returns early, so publicKeyData stays
        // null.
        if (parsedKey instanceof Asn1Integer) {
            this.scalar = Asn1Integer.getInstance(parsedKey).getValue();
            return;
        }
        EcPrivateKeyStructure keyStructure = (Object) parsedKey instanceof EcPrivateKeyStructure ? (EcPrivateKeyStructure) (Object) parsedKey : parsedKey != null ? new EcPrivateKeyStructure(Asn1Sequence.getInstance(parsedKey)) : null;
        // The scalar is the octet string at index 1 of the key structure.
        Asn1OctetString octetStr = (Asn1OctetString) keyStructure.sequence.getObjectAt(1);
        // Signum 1 reads the octets as unsigned big-endian, so {0xFF} gives 255 rather than -1,
        // and {0x01, 0x00} gives 256.
        this.scalar = new BigInteger(1, octetStr.octets);
        this.publicKeyData = keyStructure.getPublicKey();
    }

    /**
     * Writes the non-transient fields, which is only algorithm, then the array from getEncoded as
     * one more object.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        return new byte[0];
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override // java.security.interfaces.ECKey
    public final ECParameterSpec getParams() {
        return this.params;
    }

    @Override // java.security.interfaces.ECPrivateKey
    public final BigInteger getS() {
        return this.scalar;
    }
}
