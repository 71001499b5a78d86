package app.bridge;

// Same key as CipherKeysA.
class CipherKeysB extends CipherKeysA {
}
