package app.bridge;

// Same key as CipherKeysA.
class CipherKeysC extends CipherKeysA {
}
