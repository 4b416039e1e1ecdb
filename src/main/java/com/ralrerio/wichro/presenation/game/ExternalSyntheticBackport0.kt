package com.ralrerio.wichro.presenation.game

/* synthetic */ class ExternalSyntheticBackport0 {
}
